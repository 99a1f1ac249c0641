package randomness

/** Seeded random number generators; the one [random.RandomFactory]. */
typealias RandomFactory = random.RandomFactory
