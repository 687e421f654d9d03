package components;

/** What a component needs from the container: one instance, or the set of all instances. */
public final class Dependency {
    public static final int REQUIRED = 1;
    public static final int SET = 2;
    public final Class<?> type;
    public final int kind;

    private Dependency(Class<?> type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, REQUIRED);
    }

    public static Dependency setOf(Class<?> type) {
        return new Dependency(type, SET);
    }
}
