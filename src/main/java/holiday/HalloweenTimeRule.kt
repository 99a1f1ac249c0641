package holiday

/** Halloween story: the photos of [dataKey] ("10-31") of any year. */
class HalloweenTimeRule(dataKey: String) : HolidayTimeRule(dataKey) {
    override fun getId(): Int = 514
}
