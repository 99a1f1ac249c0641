package curve

/** The curve parameters of one curve step, as ActionDispatcher case 11 names them: a [CurveStep]. */
typealias CurveParams = CurveStep
