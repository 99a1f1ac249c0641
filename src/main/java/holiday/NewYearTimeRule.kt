package holiday

/** New Year's Day story: the photos of [dataKey] ("01-01") of any year. */
class NewYearTimeRule(dataKey: String) : HolidayTimeRule(dataKey) {
    override fun getId(): Int = 511
}
