package holiday

/** Valentine's Day story: the photos of [dataKey] ("02-14") of any year. */
class ValentineTimeRule(dataKey: String) : HolidayTimeRule(dataKey) {
    override fun getId(): Int = 513
}
