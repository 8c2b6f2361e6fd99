/*
 * Declares the fields of the TelraRia gameplay screen binding: the ad container, score texts,
 * booster and tile buttons, and hint and new-game images. It also holds the game card and board
 * view, the root and bottom zone, and a nested toolbar binding. A concrete subclass fills these
 * fields from the layout and runs the binding logic. bind() creates that subclass for an inflated
 * view.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.telraria.TelraRiaGamePlayViewModel;
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterView;
import com.aldatra.math.riddles.ui.telraria.game.MainView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentTelraRiaGameplayBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Set by the subclass's setVariable, which also forwards it to the toolbar binding.
     */
    public TelraRiaGamePlayViewModel mViewModel;

    public final FrameLayout adContainer;
    public final TextView bestScoreText;
    public final BoosterView btnBoosterBack;
    public final BoosterView btnBoosterClean;
    public final MaterialButton btnCancelTile;
    public final MaterialButton btnConfirmTile;
    public final ImageView hintButton;
    public final ImageView newGameButton;
    public final ConstraintLayout rootLayout;
    public final CardView gameCard;
    public final MainView mergeView;
    public final TextView scoreText;
    /**
     * A binding for an included toolbar layout rather than a view; its invalidation, pending state
     * and lifecycle owner follow this binding's.
     */
    public final LayoutToolbarBinding toolbarBinding;
    public final ConstraintLayout bottomZone;

    static {
        NONE = 0;
    }

    /**
     * Some parameter names differ from the fields they fill: boosterBack, boosterClean,
     * cancelTileButton and confirmTileButton land in the btn-prefixed fields.
     */
    public FragmentTelraRiaGameplayBinding(Object _bindingComponent, View _root
        , FrameLayout adContainer
        , TextView bestScoreText
        , BoosterView boosterBack
        , BoosterView boosterClean
        , MaterialButton cancelTileButton
        , MaterialButton confirmTileButton
        , ImageView hintButton
        , ImageView newGameButton
        , ConstraintLayout rootLayout
        , CardView gameCard
        , MainView mergeView
        , TextView scoreText
        , LayoutToolbarBinding toolbarBinding
        , ConstraintLayout bottomZone
    ) {
        // One local field slot, used to observe the included toolbar binding.
        super(_bindingComponent, _root, 1);
        this.adContainer = adContainer;
        this.bestScoreText = bestScoreText;
        this.btnBoosterBack = boosterBack;
        this.btnBoosterClean = boosterClean;
        this.btnCancelTile = cancelTileButton;
        this.btnConfirmTile = confirmTileButton;
        this.hintButton = hintButton;
        this.newGameButton = newGameButton;
        this.rootLayout = rootLayout;
        this.gameCard = gameCard;
        this.mergeView = mergeView;
        this.scoreText = scoreText;
        this.toolbarBinding = toolbarBinding;
        this.bottomZone = bottomZone;
    }

    public static FragmentTelraRiaGameplayBinding bind(View view) {
        return new FragmentTelraRiaGameplayBindingImpl(null, view);
    }
}
