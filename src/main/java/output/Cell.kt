package output

/** One cell an [AppDataProvider] hands out for a position. */
interface Cell
