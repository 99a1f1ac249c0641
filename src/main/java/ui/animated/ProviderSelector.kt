package ui.animated

/**
 * The other name [ProviderSwitch] goes by: ProviderSwitch kind 3 hands `ProviderSelector(6)`
 * (kind 6, the SDK's proto provider) to the bid-token provider it builds.
 */
typealias ProviderSelector = ProviderSwitch
