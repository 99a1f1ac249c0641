package If

/** A value that a story callback only checks the type of; it carries no data of its own. */
class a_2
