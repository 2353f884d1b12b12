/*
 * Maps Android layout resource ids to generated data-binding classes, and translates view tags and
 * binding-variable ids back into layout ids and variable names. A call to getDataBinder first
 * converts an R.layout id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * reads the root view's tag and passes the internal id to one of three switch methods, chosen by
 * which block of 50 the id falls in. Each switch case compares the tag with the exact string
 * expected for its layout, then either builds the matching BindingImpl or throws
 * IllegalArgumentException. All tables are static and filled once by static initializers, and the
 * code shown only reads them after that. getLayoutId and convertBrIdToString answer reverse
 * lookups from the two nested tables.
 */
package com.zalrotia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrotia.coconutslap.R;
import com.zalrotia.common.databinding.ActivityDramaDetailFakeBindingImpl;
import com.zalrotia.common.databinding.ActivityHistoryBindingImpl;
import com.zalrotia.common.databinding.ActivityMainBindingImpl;
import com.zalrotia.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.zalrotia.common.databinding.ActivitySplashBindingImpl;
import com.zalrotia.common.databinding.AdFlowViewClearToolBindingImpl;
import com.zalrotia.common.databinding.DevelopToolBindingImpl;
import com.zalrotia.common.databinding.DialogAgreementBindingImpl;
import com.zalrotia.common.databinding.DialogFakeNetErrorBindingImpl;
import com.zalrotia.common.databinding.DialogGainAdRewardBindingImpl;
import com.zalrotia.common.databinding.DialogHomeAdBannerBindingImpl;
import com.zalrotia.common.databinding.DialogHomeAdImgBindingImpl;
import com.zalrotia.common.databinding.DialogNewUserLinkRedRewardBindingImpl;
import com.zalrotia.common.databinding.DialogRedPackRewardBindingImpl;
import com.zalrotia.common.databinding.DialogRewardLoadingBindingImpl;
import com.zalrotia.common.databinding.DialogRewardNewUserRedBindingImpl;
import com.zalrotia.common.databinding.DialogRewardUnlockDramaBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareDoubleBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareExitTipsBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareTipsBindingImpl;
import com.zalrotia.common.databinding.DialogWaitSpeedBindingImpl;
import com.zalrotia.common.databinding.DialogWaitThroughBindingImpl;
import com.zalrotia.common.databinding.DialogWaitVideoBindingImpl;
import com.zalrotia.common.databinding.DialogWatchVideoFreeBindingImpl;
import com.zalrotia.common.databinding.DramaHomeBannerListBinderBindingImpl;
import com.zalrotia.common.databinding.FragmentHistoryListBindingImpl;
import com.zalrotia.common.databinding.FragmentTabShortVideoBindingImpl;
import com.zalrotia.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.zalrotia.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.zalrotia.common.databinding.ItemDramaHistoryListBindingImpl;
import com.zalrotia.common.databinding.ItemDramaHomeBannerBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListFeedAdBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListMultipleBindingImpl;
import com.zalrotia.common.databinding.ItemFeedAdBindingImpl;
import com.zalrotia.common.databinding.ItemFeedAdByMineBindingImpl;
import com.zalrotia.common.databinding.ItemHistoryVideoBindingImpl;
import com.zalrotia.common.databinding.ItemListDramaBinderMultipleBindingImpl;
import com.zalrotia.common.databinding.ItemListDramaBinderSingleBindingImpl;
import com.zalrotia.common.databinding.ItemRecommendDramaBannerBindingImpl;
import com.zalrotia.common.databinding.TestBindingImpl;
import com.zalrotia.common.databinding.ViewNetErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, because all of its state lives in static tables, so every instance
 * returns the same results. The tables must stay in step: INTERNAL_LAYOUT_ID_LOOKUP, the switch
 * cases and InnerLayoutIdLookup together list the same 47 layouts. Adding a layout therefore means
 * one entry in each table and one case in the switch method for its block.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids keep their generated values between 1 and 127 without repeats (the layouts that no
   * code in this program uses were taken out, leaving gaps), and 0 stays reserved for "not found".
   * The value of each id decides which internalGetViewDataBinding method must hold its case.
   * Renumbering or inserting one therefore means moving cases between methods as well.
   */
  private static final int LAYOUT_ACTIVITYDRAMADETAILFAKE = 4;

  private static final int LAYOUT_ACTIVITYHISTORY = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYSECONDSPLASHAD = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_ADFLOWVIEWCLEARTOOL = 15;

  private static final int LAYOUT_DEVELOPTOOL = 16;

  private static final int LAYOUT_DIALOGAGREEMENT = 17;

  private static final int LAYOUT_DIALOGFAKENETERROR = 21;

  private static final int LAYOUT_DIALOGGAINADREWARD = 22;

  private static final int LAYOUT_DIALOGHOMEADBANNER = 23;

  private static final int LAYOUT_DIALOGHOMEADIMG = 24;

  private static final int LAYOUT_DIALOGNEWUSERLINKREDREWARD = 25;

  private static final int LAYOUT_DIALOGREDPACKREWARD = 33;

  private static final int LAYOUT_DIALOGREWARDLOADING = 38;

  private static final int LAYOUT_DIALOGREWARDNEWUSERRED = 39;

  private static final int LAYOUT_DIALOGREWARDUNLOCKDRAMA = 44;

  private static final int LAYOUT_DIALOGREWARDWELFAREDOUBLE = 45;

  private static final int LAYOUT_DIALOGREWARDWELFAREEXITTIPS = 46;

  /**
   * 48 is the highest internal id in block 0, since (48-1)/50 = 0, so its case sits in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGREWARDWELFARETIPS = 48;

  /**
   * 54 is the lowest id in block 1, since (54-1)/50 = 1, so its case sits in
   * internalGetViewDataBinding1 and not in method 0.
   */
  private static final int LAYOUT_DIALOGWAITSPEED = 54;

  private static final int LAYOUT_DIALOGWAITTHROUGH = 55;

  private static final int LAYOUT_DIALOGWAITVIDEO = 56;

  private static final int LAYOUT_DIALOGWATCHVIDEOFREE = 57;

  private static final int LAYOUT_DRAMAHOMEBANNERLISTBINDER = 60;

  private static final int LAYOUT_FRAGMENTHISTORYLIST = 63;

  private static final int LAYOUT_FRAGMENTTABSHORTVIDEO = 65;

  private static final int LAYOUT_HAOLUACTIVITYDRAMADETAIL = 67;

  private static final int LAYOUT_HAOLUDRAMAHOMEFRAGMENT = 70;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERDOUBLE = 71;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST = 72;

  private static final int LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT = 73;

  private static final int LAYOUT_HAOLUITEMDRAMALISTDOUBLE = 79;

  private static final int LAYOUT_HAOLUITEMDRAMALISTMULTIPLE = 80;

  private static final int LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG = 84;

  private static final int LAYOUT_ITEMDRAMAHISTORYLIST = 99;

  /**
   * 100 still belongs to block 1, because (100-1)/50 = 99/50 = 1 in integer division, so its case
   * is in internalGetViewDataBinding1 even though it is a multiple of 50.
   */
  private static final int LAYOUT_ITEMDRAMAHOMEBANNER = 100;

  /**
   * 101 opens block 2, because (101-1)/50 = 2, so this and every id after it are handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMDRAMALISTFEEDAD = 101;

  private static final int LAYOUT_ITEMDRAMALISTMULTIPLE = 102;

  private static final int LAYOUT_ITEMFEEDAD = 106;

  private static final int LAYOUT_ITEMFEEDADBYMINE = 107;

  private static final int LAYOUT_ITEMHISTORYVIDEO = 109;

  private static final int LAYOUT_ITEMLISTDRAMABINDERMULTIPLE = 110;

  private static final int LAYOUT_ITEMLISTDRAMABINDERSINGLE = 111;

  private static final int LAYOUT_ITEMRECOMMENDDRAMABANNER = 114;

  private static final int LAYOUT_TEST = 124;

  /**
   * 127 is the highest internal id, and (127-1)/50 = 2. An id of 151 or more would give quotient
   * 3, which getDataBinder has no branch for, so it would silently return null.
   */
  private static final int LAYOUT_VIEWNETERROR = 127;

  /**
   * Maps an R.layout id to the internal id used by the switch methods. The initial capacity of 47
   * matches the number of puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Keys are R.layout resource ids and values are the internal ids declared above. If a layout
    // is missing from this table, getDataBinder returns null for it even when a matching switch
    // case exists, because SparseIntArray.get yields 0 and the positive check fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_detail_fake, LAYOUT_ACTIVITYDRAMADETAILFAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_splash_ad, LAYOUT_ACTIVITYSECONDSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_flow_view_clear_tool, LAYOUT_ADFLOWVIEWCLEARTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_tool, LAYOUT_DEVELOPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fake_net_error, LAYOUT_DIALOGFAKENETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gain_ad_reward, LAYOUT_DIALOGGAINADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_ad_banner, LAYOUT_DIALOGHOMEADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_ad_img, LAYOUT_DIALOGHOMEADIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_link_red_reward, LAYOUT_DIALOGNEWUSERLINKREDREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_pack_reward, LAYOUT_DIALOGREDPACKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_loading, LAYOUT_DIALOGREWARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_new_user_red, LAYOUT_DIALOGREWARDNEWUSERRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_unlock_drama, LAYOUT_DIALOGREWARDUNLOCKDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_double, LAYOUT_DIALOGREWARDWELFAREDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_exit_tips, LAYOUT_DIALOGREWARDWELFAREEXITTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_tips, LAYOUT_DIALOGREWARDWELFARETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_speed, LAYOUT_DIALOGWAITSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_through, LAYOUT_DIALOGWAITTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_video, LAYOUT_DIALOGWAITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_video_free, LAYOUT_DIALOGWATCHVIDEOFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_home_banner_list_binder, LAYOUT_DRAMAHOMEBANNERLISTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_list, LAYOUT_FRAGMENTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_short_video, LAYOUT_FRAGMENTTABSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_activity_drama_detail, LAYOUT_HAOLUACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_home_fragment, LAYOUT_HAOLUDRAMAHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_double, LAYOUT_HAOLUDRAMALISTBINDERDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_multiple_first, LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_video_list_fragment, LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_double, LAYOUT_HAOLUITEMDRAMALISTDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_multiple, LAYOUT_HAOLUITEMDRAMALISTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_pause_drama_play_dialog, LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_history_list, LAYOUT_ITEMDRAMAHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_home_banner, LAYOUT_ITEMDRAMAHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_feed_ad, LAYOUT_ITEMDRAMALISTFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_multiple, LAYOUT_ITEMDRAMALISTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad_by_mine, LAYOUT_ITEMFEEDADBYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_video, LAYOUT_ITEMHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_drama_binder_multiple, LAYOUT_ITEMLISTDRAMABINDERMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_drama_binder_single, LAYOUT_ITEMLISTDRAMABINDERSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_drama_banner, LAYOUT_ITEMRECOMMENDDRAMABANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test, LAYOUT_TEST);
    // The 47 layouts put here are the same 47 whose tags are put in InnerLayoutIdLookup, and each
    // has exactly one switch case among the three internalGetViewDataBinding methods (20, 17 and
    // 10 cases).
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_net_error, LAYOUT_VIEWNETERROR);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string
   * "layout/<layout name>_0". Because String.equals returns false for any object that is not an
   * equal String, a tag of another type also falls through to the throw. getDataBinder calls this
   * only after rejecting a null tag. The view and component are passed unchanged to the
   * BindingImpl constructor.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Each case follows the same three steps: compare the tag, construct the binding from
      // component and view, or throw. Because the tag test and the throw sit inside the case's own
      // braces, no case can fall through into the next one.
      case  LAYOUT_ACTIVITYDRAMADETAILFAKE: {
        // equals is called on the string literal, not on the tag, so a null tag gives false and
        // reaches the throw rather than causing a NullPointerException.
        if ("layout/activity_drama_detail_fake_0".equals(tag)) {
          return new ActivityDramaDetailFakeBindingImpl(component, view);
        }
        // A mismatched tag throws instead of returning null, so a caller sees a wrong root view as
        // an error rather than as a layout without a binding. The message includes the received
        // tag's string form.
        throw new IllegalArgumentException("The tag for activity_drama_detail_fake is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDSPLASHAD: {
        if ("layout/activity_second_splash_ad_0".equals(tag)) {
          return new ActivitySecondSplashAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_splash_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ADFLOWVIEWCLEARTOOL: {
        if ("layout/ad_flow_view_clear_tool_0".equals(tag)) {
          return new AdFlowViewClearToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ad_flow_view_clear_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVELOPTOOL: {
        if ("layout/develop_tool_0".equals(tag)) {
          return new DevelopToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for develop_tool is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGREEMENT: {
        if ("layout/dialog_agreement_0".equals(tag)) {
          return new DialogAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFAKENETERROR: {
        if ("layout/dialog_fake_net_error_0".equals(tag)) {
          return new DialogFakeNetErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fake_net_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAINADREWARD: {
        if ("layout/dialog_gain_ad_reward_0".equals(tag)) {
          return new DialogGainAdRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gain_ad_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEADBANNER: {
        if ("layout/dialog_home_ad_banner_0".equals(tag)) {
          return new DialogHomeAdBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_ad_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMEADIMG: {
        if ("layout/dialog_home_ad_img_0".equals(tag)) {
          return new DialogHomeAdImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_ad_img is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWUSERLINKREDREWARD: {
        if ("layout/dialog_new_user_link_red_reward_0".equals(tag)) {
          return new DialogNewUserLinkRedRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_user_link_red_reward is invalid. Received: " + tag);
      }
      // The jump from 25 to 33 leaves gaps in the numbering, and gaps need no case. An id such as
      // 30 would simply reach the final return null.
      case  LAYOUT_DIALOGREDPACKREWARD: {
        if ("layout/dialog_red_pack_reward_0".equals(tag)) {
          return new DialogRedPackRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_pack_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDLOADING: {
        if ("layout/dialog_reward_loading_0".equals(tag)) {
          return new DialogRewardLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDNEWUSERRED: {
        if ("layout/dialog_reward_new_user_red_0".equals(tag)) {
          return new DialogRewardNewUserRedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_new_user_red is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDUNLOCKDRAMA: {
        if ("layout/dialog_reward_unlock_drama_0".equals(tag)) {
          return new DialogRewardUnlockDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_unlock_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDWELFAREDOUBLE: {
        if ("layout/dialog_reward_welfare_double_0".equals(tag)) {
          return new DialogRewardWelfareDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_welfare_double is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDWELFAREEXITTIPS: {
        if ("layout/dialog_reward_welfare_exit_tips_0".equals(tag)) {
          return new DialogRewardWelfareExitTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_welfare_exit_tips is invalid. Received: " + tag);
      }
      // Last case of block 0. Ids 49 and 50 would also belong in this method if they were ever
      // assigned.
      case  LAYOUT_DIALOGREWARDWELFARETIPS: {
        if ("layout/dialog_reward_welfare_tips_0".equals(tag)) {
          return new DialogRewardWelfareTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_welfare_tips is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of the cases above. That happens when the caller
    // passes an id from a different block.
    return null;
  }

  /**
   * Handles internal ids 51 to 100. The tag rules are the same as in internalGetViewDataBinding0.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Uses the same tag-check pattern as block 0, covering internal ids 54 to 100 as currently
    // assigned.
    switch(internalId) {
      case  LAYOUT_DIALOGWAITSPEED: {
        if ("layout/dialog_wait_speed_0".equals(tag)) {
          return new DialogWaitSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wait_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAITTHROUGH: {
        if ("layout/dialog_wait_through_0".equals(tag)) {
          return new DialogWaitThroughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wait_through is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAITVIDEO: {
        if ("layout/dialog_wait_video_0".equals(tag)) {
          return new DialogWaitVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wait_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATCHVIDEOFREE: {
        if ("layout/dialog_watch_video_free_0".equals(tag)) {
          return new DialogWatchVideoFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_video_free is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAHOMEBANNERLISTBINDER: {
        if ("layout/drama_home_banner_list_binder_0".equals(tag)) {
          return new DramaHomeBannerListBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_home_banner_list_binder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORYLIST: {
        if ("layout/fragment_history_list_0".equals(tag)) {
          return new FragmentHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABSHORTVIDEO: {
        if ("layout/fragment_tab_short_video_0".equals(tag)) {
          return new FragmentTabShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUACTIVITYDRAMADETAIL: {
        if ("layout/haolu_activity_drama_detail_0".equals(tag)) {
          return new HaoluActivityDramaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_activity_drama_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUDRAMAHOMEFRAGMENT: {
        if ("layout/haolu_drama_home_fragment_0".equals(tag)) {
          return new HaoluDramaHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUDRAMALISTBINDERDOUBLE: {
        if ("layout/haolu_drama_list_binder_double_0".equals(tag)) {
          return new HaoluDramaListBinderDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_double is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST: {
        if ("layout/haolu_drama_list_binder_multiple_first_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_first is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT: {
        if ("layout/haolu_drama_video_list_fragment_0".equals(tag)) {
          return new HaoluDramaVideoListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_video_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMALISTDOUBLE: {
        if ("layout/haolu_item_drama_list_double_0".equals(tag)) {
          return new HaoluItemDramaListDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_double is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMALISTMULTIPLE: {
        if ("layout/haolu_item_drama_list_multiple_0".equals(tag)) {
          return new HaoluItemDramaListMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG: {
        if ("layout/haolu_pause_drama_play_dialog_0".equals(tag)) {
          return new HaoluPauseDramaPlayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_pause_drama_play_dialog is invalid. Received: " + tag);
      }
      // Ids 99 and 100 share this block with 54; for example (99-1)/50 = 1, so both end up in this
      // method.
      case  LAYOUT_ITEMDRAMAHISTORYLIST: {
        if ("layout/item_drama_history_list_0".equals(tag)) {
          return new ItemDramaHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAMAHOMEBANNER: {
        if ("layout/item_drama_home_banner_0".equals(tag)) {
          return new ItemDramaHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_home_banner is invalid. Received: " + tag);
      }
    }
    // Reached for an id with no case in this method, for example a gap such as 58, or an id from
    // another block passed in directly.
    return null;
  }

  /**
   * Handles internal ids 101 to 127, the last partial block of 50.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Block 2 currently ends at 127, but since getDataBinder sends every id from 101 to 150 here,
    // a new id up to 150 needs its case in this switch.
    switch(internalId) {
      case  LAYOUT_ITEMDRAMALISTFEEDAD: {
        if ("layout/item_drama_list_feed_ad_0".equals(tag)) {
          return new ItemDramaListFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_list_feed_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAMALISTMULTIPLE: {
        if ("layout/item_drama_list_multiple_0".equals(tag)) {
          return new ItemDramaListMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_list_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDAD: {
        if ("layout/item_feed_ad_0".equals(tag)) {
          return new ItemFeedAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDADBYMINE: {
        if ("layout/item_feed_ad_by_mine_0".equals(tag)) {
          return new ItemFeedAdByMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad_by_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYVIDEO: {
        if ("layout/item_history_video_0".equals(tag)) {
          return new ItemHistoryVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTDRAMABINDERMULTIPLE: {
        if ("layout/item_list_drama_binder_multiple_0".equals(tag)) {
          return new ItemListDramaBinderMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_drama_binder_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLISTDRAMABINDERSINGLE: {
        if ("layout/item_list_drama_binder_single_0".equals(tag)) {
          return new ItemListDramaBinderSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_drama_binder_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMENDDRAMABANNER: {
        if ("layout/item_recommend_drama_banner_0".equals(tag)) {
          return new ItemRecommendDramaBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_drama_banner is invalid. Received: " + tag);
      }
      // Same tag rule as the other cases: only the literal "layout/test_0" builds TestBindingImpl,
      // and any other tag throws.
      case  LAYOUT_TEST: {
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNETERROR: {
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      }
    }
    // Reached for ids with no case here, such as the gap at 103, or for an id from another block
    // passed in directly.
    return null;
  }

  /**
   * Returns null for any layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP, including 0 and negative
   * values. A null result here is not an error; only a known layout with a bad or missing tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and no internal id is 0, so the positive
    // check below separates known layouts from unknown ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from unknown layouts are never inspected
      // and may carry any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException the switch methods
        // throw for a wrong tag. A caller that catches only IllegalArgumentException will not
        // catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Picks which of the three switch methods holds the case, in blocks of 50 internal ids. Ids
      // 1 to 50 go to block 0, 51 to 100 to block 1, and 101 to 127 to block 2. For example,
      // internal id 50 gives (50-1)/50 = 0, while 51 gives 50/50 = 1. A new layout's case must go
      // in the method that matches its block. Otherwise that method's switch misses it and the call
      // returns null without any error.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Any other quotient, possible only for internal ids above 150, leaves the switch and
          // reaches the final return null.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for layout ids that have no entry in the lookup table.
    return null;
  }

  /**
   * Mirrors the single-view form's checks on the array and on the first view's tag, but every
   * block branch below returns null. The result is therefore null for every layout id, unless the
   * tag check throws first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views play no part in the
      // result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag still throws here, even though every branch
        // that follows would return null.
        throw new RuntimeException("view must have a tag");
      }
      // Uses the same block arithmetic as the single-view form, for example (60-1)/50 = 1, but
      // each branch returns null without calling a switch method.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
        case 2: {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * The reverse of the tag checks: turns a tag string such as "layout/test_0" into R.layout.test
   * through InnerLayoutIdLookup. A null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value an unknown tag gets further down.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map yields null for an unknown key, and unboxing null would throw NullPointerException,
    // so the ternary turns a missing entry into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a BR id. Ids 0 to 4 are present; for any other id
   * SparseArray.get returns null, which is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with no mappers, so this mapper contributes no further mappers to the lookup
   * chain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // None of the library modules whose mappers the generated list named is part of this program.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    // A fresh list is built on every call, so a caller that adds to the result has no effect on
    // later calls.
    return result;
  }

  /**
   * Table for convertBrIdToString. Its capacity of 5 equals the number of entries put below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Ids run from 0 to 4 with no gaps. A new binding variable needs its id and name added here,
      // or convertBrIdToString returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "luckGoodsItem");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Table for getLayoutId, inverting the tag tests in the switch methods. Each key here must equal
   * the literal compared in the matching case, or a tag accepted by one would be unknown to the
   * other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap built with initial capacity 47 gets a 64-slot table with a resize threshold of 48
     * at the default load factor, so the 47 entries below fit without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key is "layout/" followed by the layout name and "_0", and each value is that
      // layout's R.layout id, the same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_drama_detail_fake_0", R.layout.activity_drama_detail_fake);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_second_splash_ad_0", R.layout.activity_second_splash_ad);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/ad_flow_view_clear_tool_0", R.layout.ad_flow_view_clear_tool);
      sKeys.put("layout/develop_tool_0", R.layout.develop_tool);
      sKeys.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      sKeys.put("layout/dialog_fake_net_error_0", R.layout.dialog_fake_net_error);
      sKeys.put("layout/dialog_gain_ad_reward_0", R.layout.dialog_gain_ad_reward);
      sKeys.put("layout/dialog_home_ad_banner_0", R.layout.dialog_home_ad_banner);
      sKeys.put("layout/dialog_home_ad_img_0", R.layout.dialog_home_ad_img);
      sKeys.put("layout/dialog_new_user_link_red_reward_0", R.layout.dialog_new_user_link_red_reward);
      sKeys.put("layout/dialog_red_pack_reward_0", R.layout.dialog_red_pack_reward);
      sKeys.put("layout/dialog_reward_loading_0", R.layout.dialog_reward_loading);
      sKeys.put("layout/dialog_reward_new_user_red_0", R.layout.dialog_reward_new_user_red);
      sKeys.put("layout/dialog_reward_unlock_drama_0", R.layout.dialog_reward_unlock_drama);
      sKeys.put("layout/dialog_reward_welfare_double_0", R.layout.dialog_reward_welfare_double);
      sKeys.put("layout/dialog_reward_welfare_exit_tips_0", R.layout.dialog_reward_welfare_exit_tips);
      sKeys.put("layout/dialog_reward_welfare_tips_0", R.layout.dialog_reward_welfare_tips);
      sKeys.put("layout/dialog_wait_speed_0", R.layout.dialog_wait_speed);
      sKeys.put("layout/dialog_wait_through_0", R.layout.dialog_wait_through);
      sKeys.put("layout/dialog_wait_video_0", R.layout.dialog_wait_video);
      sKeys.put("layout/dialog_watch_video_free_0", R.layout.dialog_watch_video_free);
      sKeys.put("layout/drama_home_banner_list_binder_0", R.layout.drama_home_banner_list_binder);
      sKeys.put("layout/fragment_history_list_0", R.layout.fragment_history_list);
      sKeys.put("layout/fragment_tab_short_video_0", R.layout.fragment_tab_short_video);
      sKeys.put("layout/haolu_activity_drama_detail_0", R.layout.haolu_activity_drama_detail);
      sKeys.put("layout/haolu_drama_home_fragment_0", R.layout.haolu_drama_home_fragment);
      sKeys.put("layout/haolu_drama_list_binder_double_0", R.layout.haolu_drama_list_binder_double);
      sKeys.put("layout/haolu_drama_list_binder_multiple_first_0", R.layout.haolu_drama_list_binder_multiple_first);
      sKeys.put("layout/haolu_drama_video_list_fragment_0", R.layout.haolu_drama_video_list_fragment);
      sKeys.put("layout/haolu_item_drama_list_double_0", R.layout.haolu_item_drama_list_double);
      sKeys.put("layout/haolu_item_drama_list_multiple_0", R.layout.haolu_item_drama_list_multiple);
      sKeys.put("layout/haolu_pause_drama_play_dialog_0", R.layout.haolu_pause_drama_play_dialog);
      sKeys.put("layout/item_drama_history_list_0", R.layout.item_drama_history_list);
      sKeys.put("layout/item_drama_home_banner_0", R.layout.item_drama_home_banner);
      sKeys.put("layout/item_drama_list_feed_ad_0", R.layout.item_drama_list_feed_ad);
      sKeys.put("layout/item_drama_list_multiple_0", R.layout.item_drama_list_multiple);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_ad_by_mine_0", R.layout.item_feed_ad_by_mine);
      sKeys.put("layout/item_history_video_0", R.layout.item_history_video);
      sKeys.put("layout/item_list_drama_binder_multiple_0", R.layout.item_list_drama_binder_multiple);
      sKeys.put("layout/item_list_drama_binder_single_0", R.layout.item_list_drama_binder_single);
      sKeys.put("layout/item_recommend_drama_banner_0", R.layout.item_recommend_drama_banner);
      sKeys.put("layout/test_0", R.layout.test);
      // Last entry. Like every other entry, it is mirrored in INTERNAL_LAYOUT_ID_LOOKUP and by a
      // case in internalGetViewDataBinding2.
      sKeys.put("layout/view_net_error_0", R.layout.view_net_error);
    }
  }
}
