package app.timegroup

/**
 * What a story query hands back: a [Bean] is one group of media found for a story, with num, the
 * number of items in it.
 */
abstract class QueryBean {

    abstract class Bean(val num: Int) : QueryBean()
}
