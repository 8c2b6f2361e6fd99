/*
 * Turns layout resource ids and root-view tags into typed data-binding objects for this app's
 * layouts. A static table maps each of 34 layout resource ids to a positive index. getLayoutId
 * derives a layout id from a root tag by reflecting on R.layout and checking that id against the
 * table. Both getDataBinder overloads use the table to choose a switch case, check the root view's
 * tag, and then construct the matching binding class. Layouts missing from the table yield 0 or
 * null rather than an error, and collectDependencies hands back one further mapper from the
 * data-binding library.
 */
package com.aldatra.math.riddles;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.databinding.DialogDailyRewardBindingImpl;
import com.aldatra.math.riddles.databinding.DialogHintBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaAddBoosterBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaCollectedClaimRewardBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaGameOverOrUndoBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaHintBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaHintTutorialBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaNewGameBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaSpecialLevelFinalPromoBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaSpecialLevelPromoBindingImpl;
import com.aldatra.math.riddles.databinding.DialogTelraRiaWinContinueOrGameOverBindingImpl;
import com.aldatra.math.riddles.databinding.DialogShopBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentGameplayBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentLevelsBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentLevelsCompletedBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentMainBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameoverBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameplayBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentTelraRiaTutorialBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentSettingsBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentSettingsLanguageBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentShopBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentSubscriptionBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentSubscriptionOneTimePurchaseBindingImpl;
import com.aldatra.math.riddles.databinding.FragmentWinLevelBindingImpl;
import com.aldatra.math.riddles.databinding.ItemCrossPromoGameBindingImpl;
import com.aldatra.math.riddles.databinding.ItemLevelBindingImpl;
import com.aldatra.math.riddles.databinding.ItemTelraRiaBindingImpl;
import com.aldatra.math.riddles.databinding.ItemSettingsBindingImpl;
import com.aldatra.math.riddles.databinding.ItemSettingsLanguageBindingImpl;
import com.aldatra.math.riddles.databinding.ItemShopFreeBindingImpl;
import com.aldatra.math.riddles.databinding.ItemShopPaidBindingImpl;
import com.aldatra.math.riddles.databinding.LayoutDailyRewardGiftTimerBindingImpl;
import com.aldatra.math.riddles.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper has no instance fields, since every lookup goes through the static layoutIdToIndex
 * table, so separate instances behave identically; the table is filled by the static initializer
 * before any method can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The indexes run from 1 to 34 without gaps and start at 1 because SparseIntArray.get returns
     * 0 for a missing key, so 0 is kept to mean "not one of these layouts" in getLayoutId and both
     * getDataBinder methods. Adding a layout takes a new constant, a put in the static block and a
     * case in getDataBinder; the 34 passed to the SparseIntArray constructor is only an initial
     * capacity, so a 35th entry would still fit.
     */
    private static final int LAYOUT_DIALOGDAILYREWARD = 1;
    private static final int LAYOUT_DIALOGHINT = 2;
    private static final int LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER = 3;
    private static final int LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD = 4;
    private static final int LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO = 5;
    private static final int LAYOUT_DIALOGMERGEDRAGONSHINT = 6;
    private static final int LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL = 7;
    private static final int LAYOUT_DIALOGMERGEDRAGONSNEWGAME = 8;
    private static final int LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELFINALPROMO = 9;
    private static final int LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO = 10;
    private static final int LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER = 11;
    private static final int LAYOUT_DIALOGSHOP = 12;
    private static final int LAYOUT_FRAGMENTGAMEPLAY = 13;
    private static final int LAYOUT_FRAGMENTLEVELS = 14;
    private static final int LAYOUT_FRAGMENTLEVELSCOMPLETED = 15;
    private static final int LAYOUT_FRAGMENTMAIN = 16;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER = 17;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY = 18;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL = 19;
    private static final int LAYOUT_FRAGMENTSETTINGS = 20;
    private static final int LAYOUT_FRAGMENTSETTINGSLANGUAGE = 21;
    private static final int LAYOUT_FRAGMENTSHOP = 22;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 23;
    private static final int LAYOUT_FRAGMENTSUBSCRIPTIONONETIMEPURCHASE = 24;
    private static final int LAYOUT_FRAGMENTWINLEVEL = 25;
    private static final int LAYOUT_ITEMCROSSPROMOGAME = 26;
    private static final int LAYOUT_ITEMLEVEL = 27;
    private static final int LAYOUT_ITEMMERGEDRAGONS = 28;
    private static final int LAYOUT_ITEMSETTINGS = 29;
    private static final int LAYOUT_ITEMSETTINGSLANGUAGE = 30;
    private static final int LAYOUT_ITEMSHOPFREE = 31;
    private static final int LAYOUT_ITEMSHOPPAID = 32;
    private static final int LAYOUT_LAYOUTDAILYREWARDGIFTTIMER = 33;
    private static final int LAYOUT_LAYOUTTOOLBAR = 34;

    // Maps layout resource ids to the binding indexes above.
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(34);

    static {
        // Each put links one R.layout id to its fixed index; the keys are whatever values R
        // assigns, while the indexes stay the same. If two puts shared a key, the later one would
        // overwrite the earlier in the SparseIntArray.
        layoutIdToIndex.put(R.layout.dialog_daily_reward, LAYOUT_DIALOGDAILYREWARD);
        layoutIdToIndex.put(R.layout.dialog_hint, LAYOUT_DIALOGHINT);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_add_booster, LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_collected_claim_reward, LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_game_over_or_undo, LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_hint, LAYOUT_DIALOGMERGEDRAGONSHINT);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_hint_tutorial, LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_new_game, LAYOUT_DIALOGMERGEDRAGONSNEWGAME);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_special_level_final_promo, LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELFINALPROMO);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_special_level_promo, LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO);
        layoutIdToIndex.put(R.layout.dialog_merge_dragons_win_continue_or_game_over, LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER);
        layoutIdToIndex.put(R.layout.dialog_shop, LAYOUT_DIALOGSHOP);
        layoutIdToIndex.put(R.layout.fragment_gameplay, LAYOUT_FRAGMENTGAMEPLAY);
        layoutIdToIndex.put(R.layout.fragment_levels, LAYOUT_FRAGMENTLEVELS);
        layoutIdToIndex.put(R.layout.fragment_levels_completed, LAYOUT_FRAGMENTLEVELSCOMPLETED);
        layoutIdToIndex.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        layoutIdToIndex.put(R.layout.fragment_merge_dragons_gameover, LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER);
        layoutIdToIndex.put(R.layout.fragment_merge_dragons_gameplay, LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY);
        layoutIdToIndex.put(R.layout.fragment_merge_dragons_tutorial, LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL);
        layoutIdToIndex.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        layoutIdToIndex.put(R.layout.fragment_settings_language, LAYOUT_FRAGMENTSETTINGSLANGUAGE);
        layoutIdToIndex.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
        layoutIdToIndex.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
        layoutIdToIndex.put(R.layout.fragment_subscription_one_time_purchase, LAYOUT_FRAGMENTSUBSCRIPTIONONETIMEPURCHASE);
        layoutIdToIndex.put(R.layout.fragment_win_level, LAYOUT_FRAGMENTWINLEVEL);
        layoutIdToIndex.put(R.layout.item_cross_promo_game, LAYOUT_ITEMCROSSPROMOGAME);
        layoutIdToIndex.put(R.layout.item_level, LAYOUT_ITEMLEVEL);
        layoutIdToIndex.put(R.layout.item_merge_dragons, LAYOUT_ITEMMERGEDRAGONS);
        layoutIdToIndex.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        layoutIdToIndex.put(R.layout.item_settings_language, LAYOUT_ITEMSETTINGSLANGUAGE);
        layoutIdToIndex.put(R.layout.item_shop_free, LAYOUT_ITEMSHOPFREE);
        layoutIdToIndex.put(R.layout.item_shop_paid, LAYOUT_ITEMSHOPPAID);
        layoutIdToIndex.put(R.layout.layout_daily_reward_gift_timer, LAYOUT_LAYOUTDAILYREWARDGIFTTIMER);
        layoutIdToIndex.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    }

    /**
     * The returned list has exactly one element, a new base-adapters mapper from the data-binding
     * library, and this class never reads that list itself.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A fresh list holding a fresh mapper is built on every call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * The layout a root tag such as "layout/fragment_main_0" names, or 0 for none of this app's.
     */
    @Override
    public int getLayoutId(String tag) {
        // The guard returns 0 for null, for any tag lacking the seven-character prefix "layout/",
        // and for any tag whose last underscore is absent or inside that prefix; for
        // "layout/toolbar" lastIndexOf('_') is -1, so 0 comes back before any reflection.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        try {
            // The text between the prefix and the last underscore is read as a static field of
            // R.layout. For "layout/fragment_main_0" the last underscore is at index 20, so
            // substring(7, 20) gives "fragment_main" and getInt(null) reads
            // R.layout.fragment_main; a static field needs no instance, hence null. Only the final
            // underscore and suffix are cut, so underscores inside the layout name survive.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // The reflected id must also be a key in layoutIdToIndex; a field that exists in
            // R.layout but was never put in the table still yields 0. For fragment_main the lookup
            // gives index 16, which is positive, so the resource id itself is returned, not the
            // index.
            return layoutIdToIndex.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException for a name with no matching field and IllegalAccessException
            // both extend ReflectiveOperationException, so any reflective lookup failure becomes 0
            // instead of propagating to the caller.
            return 0;
        }
    }

    /** Variable names are not kept. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, whatever its value, so no BR id is ever turned into a
        // name by this mapper.
        return null;
    }

    /**
     * Builds the binding for a single root view, with four outcomes: null when layoutId is not in
     * the table, RuntimeException when the id is known but the view has no tag,
     * IllegalArgumentException when the tag is not the one expected for that layout, and otherwise
     * a newly constructed binding, a fresh object on each call.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id missing from the table gives 0 here, which skips the whole block and reaches the
        // final return null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is checked only after the id is found in the table, so an untagged view
            // passed with an unknown layout id still gets null rather than an exception.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout name followed by "_0", compared with
            // String.equals; a tag for a different layout, a different suffix such as
            // "layout/fragment_main_1", or a tag that is not a String never matches and reaches
            // the throw under its if.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGDAILYREWARD: {
                    if ("layout/dialog_daily_reward_0".equals(tag)) {
                        return new DialogDailyRewardBindingImpl(component, view);
                    }
                    // Throwing here instead of breaking means a known layout with a wrong tag
                    // never ends at the final return null, so the caller can tell a bad tag from
                    // an unknown layout.
                    throw new IllegalArgumentException("The tag for dialog_daily_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHINT: {
                    if ("layout/dialog_hint_0".equals(tag)) {
                        return new DialogHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER: {
                    if ("layout/dialog_merge_dragons_add_booster_0".equals(tag)) {
                        return new DialogTelraRiaAddBoosterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_add_booster is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD: {
                    if ("layout/dialog_merge_dragons_collected_claim_reward_0".equals(tag)) {
                        return new DialogTelraRiaCollectedClaimRewardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_collected_claim_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO: {
                    if ("layout/dialog_merge_dragons_game_over_or_undo_0".equals(tag)) {
                        return new DialogTelraRiaGameOverOrUndoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_game_over_or_undo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSHINT: {
                    if ("layout/dialog_merge_dragons_hint_0".equals(tag)) {
                        return new DialogTelraRiaHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL: {
                    if ("layout/dialog_merge_dragons_hint_tutorial_0".equals(tag)) {
                        return new DialogTelraRiaHintTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_hint_tutorial is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSNEWGAME: {
                    if ("layout/dialog_merge_dragons_new_game_0".equals(tag)) {
                        return new DialogTelraRiaNewGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_new_game is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELFINALPROMO: {
                    if ("layout/dialog_merge_dragons_special_level_final_promo_0".equals(tag)) {
                        return new DialogTelraRiaSpecialLevelFinalPromoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_special_level_final_promo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO: {
                    if ("layout/dialog_merge_dragons_special_level_promo_0".equals(tag)) {
                        return new DialogTelraRiaSpecialLevelPromoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_special_level_promo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER: {
                    if ("layout/dialog_merge_dragons_win_continue_or_game_over_0".equals(tag)) {
                        return new DialogTelraRiaWinContinueOrGameOverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_win_continue_or_game_over is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSHOP: {
                    if ("layout/dialog_shop_0".equals(tag)) {
                        return new DialogShopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_shop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGAMEPLAY: {
                    if ("layout/fragment_gameplay_0".equals(tag)) {
                        return new FragmentGameplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gameplay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLEVELS: {
                    if ("layout/fragment_levels_0".equals(tag)) {
                        return new FragmentLevelsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_levels is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLEVELSCOMPLETED: {
                    if ("layout/fragment_levels_completed_0".equals(tag)) {
                        return new FragmentLevelsCompletedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_levels_completed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER: {
                    if ("layout/fragment_merge_dragons_gameover_0".equals(tag)) {
                        return new FragmentTelraRiaGameoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_gameover is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY: {
                    if ("layout/fragment_merge_dragons_gameplay_0".equals(tag)) {
                        return new FragmentTelraRiaGameplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_gameplay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL: {
                    if ("layout/fragment_merge_dragons_tutorial_0".equals(tag)) {
                        return new FragmentTelraRiaTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_tutorial is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGSLANGUAGE: {
                    if ("layout/fragment_settings_language_0".equals(tag)) {
                        return new FragmentSettingsLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings_language is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHOP: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                        return new FragmentShopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTION: {
                    if ("layout/fragment_subscription_0".equals(tag)) {
                        return new FragmentSubscriptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSCRIPTIONONETIMEPURCHASE: {
                    if ("layout/fragment_subscription_one_time_purchase_0".equals(tag)) {
                        return new FragmentSubscriptionOneTimePurchaseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subscription_one_time_purchase is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWINLEVEL: {
                    if ("layout/fragment_win_level_0".equals(tag)) {
                        return new FragmentWinLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_win_level is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCROSSPROMOGAME: {
                    if ("layout/item_cross_promo_game_0".equals(tag)) {
                        return new ItemCrossPromoGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cross_promo_game is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLEVEL: {
                    if ("layout/item_level_0".equals(tag)) {
                        return new ItemLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEDRAGONS: {
                    if ("layout/item_merge_dragons_0".equals(tag)) {
                        return new ItemTelraRiaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_dragons is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGS: {
                    if ("layout/item_settings_0".equals(tag)) {
                        return new ItemSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGSLANGUAGE: {
                    if ("layout/item_settings_language_0".equals(tag)) {
                        return new ItemSettingsLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_language is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSHOPFREE: {
                    if ("layout/item_shop_free_0".equals(tag)) {
                        return new ItemShopFreeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shop_free is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSHOPPAID: {
                    if ("layout/item_shop_paid_0".equals(tag)) {
                        return new ItemShopPaidBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_shop_paid is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDAILYREWARDGIFTTIMER: {
                    if ("layout/layout_daily_reward_gift_timer_0".equals(tag)) {
                        // This binding's constructor takes a View array, so the single root is
                        // wrapped in a one-element array; the same class is built from several
                        // roots in the overload below.
                        return new LayoutDailyRewardGiftTimerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_daily_reward_gift_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOOLBAR: {
                    if ("layout/layout_toolbar_0".equals(tag)) {
                        return new LayoutToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the index is 0, because each index from 1 to 34 has a case and every
        // case either returns or throws.
        return null;
    }

    /**
     * Builds a binding from several root views, which only the daily reward gift timer layout
     * supports here. An empty array gives null before any lookup, and only views[0] must carry the
     * expected tag. Any other known layout matches no case and falls through to null rather than
     * throwing.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first so the views[0] read below cannot go past the end of the array.
        if(views.length == 0) {
            return null;
        }
        // The same table lookup as in the single-view overload: 0 means the id is unknown and
        // leads straight to null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the tags of views[1] onward are neither required
            // nor compared.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LAYOUTDAILYREWARDGIFTTIMER: {
                    if ("layout/layout_daily_reward_gift_timer_0".equals(tag)) {
                        // The whole array, not only views[0], goes to the constructor, so the
                        // binding receives every root it was given.
                        return new LayoutDailyRewardGiftTimerBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for layout_daily_reward_gift_timer is invalid. Received: " + tag);
                }
            }
        }
        // Reached for an unknown layout id and also for known ids without a case; for example,
        // layout_toolbar with tag "layout/layout_toolbar_0" gives null here, while the single-view
        // overload builds its binding.
        return null;
    }
}
