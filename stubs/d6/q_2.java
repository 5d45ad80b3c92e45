// Stand-in for Kotlin's ResultKt under its shrunk name, as ObjectAdapter's never-created branch
// uses it: m(exception) makes the failed-result value, through kotlin-stdlib's createFailure.
package d6;

public final class q_2 {
    private q_2() {
    }

    public static Object m(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
