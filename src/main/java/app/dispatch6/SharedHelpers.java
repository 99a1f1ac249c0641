/*
 * Holds one HelperImpl and one FactoryImpl, created when the class first loads.
 */
package app.dispatch6;

public abstract class SharedHelpers {
    public static final HelperImpl defaultHelper = new HelperImpl();
    public static final factory.FactoryImpl defaultFactory = new factory.FactoryImpl();
}
