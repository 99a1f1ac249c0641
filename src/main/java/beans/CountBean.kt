package beans

import app.model.group.Bean

/** The [num] story pictures of one time bucket that starts at [time] (ms). */
class CountBean(val time: Long, num: Int) : Bean(num)
