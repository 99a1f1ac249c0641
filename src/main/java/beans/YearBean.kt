package beans

import app.model.group.Bean

/** The [num] story pictures taken in one calendar [year]. */
class YearBean(num: Int, val year: Int) : Bean(num)
