package ze

/**
 * The state object that ProviderFactory kind 1 provides. Nothing constructs that kind and no
 * caller reads what it holds, so it carries no state of its own yet.
 */
class StateHolder
