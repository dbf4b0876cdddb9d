/*
 * Stand-in for the mediation SDK core (mediation.sdk, not served): the called members only.
 */
package mediation.sdk.core.internal.strategy.type;

public class BottomType {
    public enum Kind {
        NONE(0), POCKET_BOTTOM(1);

        public final int value;

        Kind(int value) {
            this.value = value;
        }
    }
}
