package requests

import com.google.android.ump.ConsentRequestParameters

/** The consent update request of the splash: the user is not tagged as under the age of consent. */
class ConsentRequest : ConsentRequestParameters(false)
