package callback

/**
 * The page-event listener type of the web video screen: PlayVideoActivity is one, and
 * WebVideoHelper.callback holds it while the player page is up. No caller calls a member on it,
 * so it declares none (ASSUMED: the screen overrides nothing of it).
 */
interface PageCallback
