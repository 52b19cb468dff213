package t1;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** View binding of the main and preferences layouts. */
public final class a_2 {
    public final CoordinatorLayout root;
    public final CardView firstCard;
    public final CardView secondCard;

    public a_2(CoordinatorLayout root, CardView firstCard, CardView secondCard) {
        this.root = root;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
}
