package base

/**
 * Marks a screen that hosts the full-screen video player (PlayerActivity). It has no members:
 * the player screen is told apart from other screens by this type alone.
 */
interface PlayerHost
