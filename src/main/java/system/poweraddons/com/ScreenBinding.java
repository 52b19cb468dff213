/*
 * Holds a screen's root coordinator layout and its two cards as final fields, filled once in the
 * constructor and read directly by callers.
 */
package system.poweraddons.com;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** View binding of the main and preferences layouts. */
public final class ScreenBinding {
    public final CoordinatorLayout root;
    public final CardView firstCard;
    public final CardView secondCard;

    public ScreenBinding(CoordinatorLayout root, CardView firstCard, CardView secondCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
