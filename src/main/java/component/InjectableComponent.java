package component;

/**
 * Marks a generated dependency component (the singleton, retained and activity components). It
 * has no members: code only checks a component against this type.
 */
public interface InjectableComponent {
}
