/*
 * Maps the app's layout resource ids to the binding classes that wrap inflated views, as a
 * DataBinderMapper for the androidx data binding library. A layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 112. getDataBinder sorts that code into one
 * of three ranges of at most 50 and hands it to the matching createBindingForCodes helper, which
 * checks the root view's tag text before constructing the BindingImpl. getLayoutId works in the
 * opposite direction, from a tag string back to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names the five bindable property ids held in InnerBrLookup. All tables are
 * static and are filled once in static initializers, so the local codes, the tag strings and the
 * three tables must be kept in step by hand whenever a layout is added, renamed or removed.
 */
package com.net.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.net.common.databinding.ActivityAboutUsBindingImpl;
import com.net.common.databinding.ActivityChatStaffListBindingImpl;
import com.net.common.databinding.ActivityDeleteAccountBindingImpl;
import com.net.common.databinding.ActivityDramaDetailPageBindingImpl;
import com.net.common.databinding.ActivityLoginBindingImpl;
import com.net.common.databinding.ActivityMainBindingImpl;
import com.net.common.databinding.ActivityMineBindingImpl;
import com.net.common.databinding.ActivityReviewArticleDetailBindingImpl;
import com.net.common.databinding.ActivityReviewTeleprompterBindingImpl;
import com.net.common.databinding.ActivitySearchBindingImpl;
import com.net.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.net.common.databinding.ActivitySettingBindingImpl;
import com.net.common.databinding.ActivityShowHintBindingImpl;
import com.net.common.databinding.ActivitySplashBindingImpl;
import com.net.common.databinding.ActivityWithdrawalBindingImpl;
import com.net.common.databinding.ActivityWithdrawalRecordBindingImpl;
import com.net.common.databinding.DevelopToolBindingImpl;
import com.net.common.databinding.DialogAgreementBindingImpl;
import com.net.common.databinding.DialogAllShortDramasListBindingImpl;
import com.net.common.databinding.DialogChatGuideBindingImpl;
import com.net.common.databinding.DialogDeleteConfimBindingImpl;
import com.net.common.databinding.DialogGainAdRewardBindingImpl;
import com.net.common.databinding.DialogNewVersionBindingImpl;
import com.net.common.databinding.DialogPictureSelectPermissionBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyRemainBindingImpl;
import com.net.common.databinding.DialogRedCoinsBtnRewardResultBindingImpl;
import com.net.common.databinding.DialogRedCoinsRewardResultBindingImpl;
import com.net.common.databinding.DialogRedPackRewardBindingImpl;
import com.net.common.databinding.DialogReportBindingImpl;
import com.net.common.databinding.DialogReportSureBindingImpl;
import com.net.common.databinding.DialogRewardCoinsBtnResultBindingImpl;
import com.net.common.databinding.DialogRewardCoinsResultBindingImpl;
import com.net.common.databinding.DialogRewardRedBtnResultBindingImpl;
import com.net.common.databinding.DialogRewardRedOnlyResultBindingImpl;
import com.net.common.databinding.DialogRewardRedResultBindingImpl;
import com.net.common.databinding.DialogScaleImageBindingImpl;
import com.net.common.databinding.DialogShareBindingImpl;
import com.net.common.databinding.DialogTixianRmbBindingImpl;
import com.net.common.databinding.DialogUnlockCoinBindingImpl;
import com.net.common.databinding.DialogVipRemindTipsBindingImpl;
import com.net.common.databinding.DialogWatchVideoGetMoneyBindingImpl;
import com.net.common.databinding.DialogWebBindingImpl;
import com.net.common.databinding.DialogWithdrawalTipsBindingImpl;
import com.net.common.databinding.FragmentChatBindingImpl;
import com.net.common.databinding.FragmentDialogPermissionBindingImpl;
import com.net.common.databinding.FragmentJumpAppBindingImpl;
import com.net.common.databinding.FragmentMainMineBindingImpl;
import com.net.common.databinding.FragmentOneKeyLoginBindingImpl;
import com.net.common.databinding.FragmentTabShortVideoBindingImpl;
import com.net.common.databinding.FragmentTestTagBindingImpl;
import com.net.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.net.common.databinding.HaoluDialogQuiteAppBindingImpl;
import com.net.common.databinding.HaoluDialogUnlockDrama3BindingImpl;
import com.net.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.net.common.databinding.HaoluFragmentDramaWidgetBindingImpl;
import com.net.common.databinding.HaoluFragmentQuizBindingImpl;
import com.net.common.databinding.HaoluFragmentVideoBindingImpl;
import com.net.common.databinding.HaoluItemDramaBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexTabBindingImpl;
import com.net.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListVipBindingImpl;
import com.net.common.databinding.HaoluItemDramaVideoBindingImpl;
import com.net.common.databinding.HaoluItemUnlockDramaDialogBindingImpl;
import com.net.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.net.common.databinding.HaoluViewDramaHeaderBindingImpl;
import com.net.common.databinding.HaoluVipDramaFragmentBindingImpl;
import com.net.common.databinding.ItemArticleListBindingImpl;
import com.net.common.databinding.ItemChatCustom1BindingImpl;
import com.net.common.databinding.ItemChatCustom2BindingImpl;
import com.net.common.databinding.ItemChatCustom3BindingImpl;
import com.net.common.databinding.ItemChatCustom4BindingImpl;
import com.net.common.databinding.ItemChatHeadBindingImpl;
import com.net.common.databinding.ItemChatLeftBindingImpl;
import com.net.common.databinding.ItemChatRightBindingImpl;
import com.net.common.databinding.ItemChatType1BindingImpl;
import com.net.common.databinding.ItemChatType2BindingImpl;
import com.net.common.databinding.ItemChatType3BindingImpl;
import com.net.common.databinding.ItemChatType4BindingImpl;
import com.net.common.databinding.ItemChatType5BindingImpl;
import com.net.common.databinding.ItemChatType6BindingImpl;
import com.net.common.databinding.ItemDramaHistoryListBindingImpl;
import com.net.common.databinding.ItemDramaListVipDoubleBindingImpl;
import com.net.common.databinding.ItemDramaListVipThirdBindingImpl;
import com.net.common.databinding.ItemEmojiBindingImpl;
import com.net.common.databinding.ItemFeedAdBindingImpl;
import com.net.common.databinding.ItemFeedAdByMineBindingImpl;
import com.net.common.databinding.ItemHintListBindingImpl;
import com.net.common.databinding.ItemJumpAppBindingImpl;
import com.net.common.databinding.ItemPtGoodsBindingImpl;
import com.net.common.databinding.ItemQuizOptionBindingImpl;
import com.net.common.databinding.ItemRecycleviewEmojiBindingImpl;
import com.net.common.databinding.ItemReportBindingImpl;
import com.net.common.databinding.ItemSearchCommVideoBindingImpl;
import com.net.common.databinding.ItemSearchResultVideoBindingImpl;
import com.net.common.databinding.ItemShareBindingImpl;
import com.net.common.databinding.ItemStaffBindingImpl;
import com.net.common.databinding.ItemTabMineFuncInfoBindingImpl;
import com.net.common.databinding.ItemWithdrawalLevelBindingImpl;
import com.net.common.databinding.ItemWithdrawalRecordBindingImpl;
import com.net.common.databinding.MineItemAdBindingImpl;
import com.net.common.databinding.ReviewContentHintFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaInfoTabFragmentBindingImpl;
import com.net.common.databinding.TestBindingImpl;
import com.net.common.databinding.ViewLayoutQuizBindingImpl;
import com.net.common.databinding.ViewLayoutTixianConditionBindingImpl;
import com.net.common.databinding.ViewNetErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the library's lookup methods and holds no instance fields, so every instance behaves
 * the same and each call works only from the static tables and switches below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 and follow the order of the imports and cases. Code 0 is left unused
   * because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as
   * meaning the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHATSTAFFLIST = 2;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYDRAMADETAILPAGE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYMINE = 7;

  private static final int LAYOUT_ACTIVITYREVIEWARTICLEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYREVIEWTELEPROMPTER = 9;

  private static final int LAYOUT_ACTIVITYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYSECONDSPLASHAD = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSHOWHINT = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ACTIVITYWITHDRAWAL = 15;

  private static final int LAYOUT_ACTIVITYWITHDRAWALRECORD = 16;

  private static final int LAYOUT_DEVELOPTOOL = 17;

  private static final int LAYOUT_DIALOGAGREEMENT = 18;

  private static final int LAYOUT_DIALOGALLSHORTDRAMASLIST = 19;

  private static final int LAYOUT_DIALOGCHATGUIDE = 20;

  private static final int LAYOUT_DIALOGDELETECONFIM = 21;

  private static final int LAYOUT_DIALOGGAINADREWARD = 22;

  private static final int LAYOUT_DIALOGNEWVERSION = 23;

  private static final int LAYOUT_DIALOGPICTURESELECTPERMISSION = 24;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 25;

  private static final int LAYOUT_DIALOGPRIVACYPOLICYREMAIN = 26;

  private static final int LAYOUT_DIALOGREDCOINSBTNREWARDRESULT = 27;

  private static final int LAYOUT_DIALOGREDCOINSREWARDRESULT = 28;

  private static final int LAYOUT_DIALOGREDPACKREWARD = 29;

  private static final int LAYOUT_DIALOGREPORT = 30;

  private static final int LAYOUT_DIALOGREPORTSURE = 31;

  private static final int LAYOUT_DIALOGREWARDCOINSBTNRESULT = 32;

  private static final int LAYOUT_DIALOGREWARDCOINSRESULT = 33;

  private static final int LAYOUT_DIALOGREWARDREDBTNRESULT = 34;

  private static final int LAYOUT_DIALOGREWARDREDONLYRESULT = 35;

  private static final int LAYOUT_DIALOGREWARDREDRESULT = 36;

  private static final int LAYOUT_DIALOGSCALEIMAGE = 37;

  private static final int LAYOUT_DIALOGSHARE = 38;

  private static final int LAYOUT_DIALOGTIXIANRMB = 39;

  private static final int LAYOUT_DIALOGUNLOCKCOIN = 40;

  private static final int LAYOUT_DIALOGVIPREMINDTIPS = 41;

  private static final int LAYOUT_DIALOGWATCHVIDEOGETMONEY = 42;

  private static final int LAYOUT_DIALOGWEB = 43;

  private static final int LAYOUT_DIALOGWITHDRAWALTIPS = 44;

  private static final int LAYOUT_FRAGMENTCHAT = 45;

  private static final int LAYOUT_FRAGMENTDIALOGPERMISSION = 46;

  private static final int LAYOUT_FRAGMENTJUMPAPP = 47;

  private static final int LAYOUT_FRAGMENTMAINMINE = 48;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 49;

  /**
   * Code 50 is the last code handled by createBindingForCodes1To50: (50 - 1) / 50 is 0, while code
   * 51 gives 1.
   */
  private static final int LAYOUT_FRAGMENTTABSHORTVIDEO = 50;

  /**
   * First code of the second group, so its case lives in createBindingForCodes51To100 rather than
   * in the first helper.
   */
  private static final int LAYOUT_FRAGMENTTESTTAG = 51;

  private static final int LAYOUT_HAOLUACTIVITYDRAMADETAIL = 52;

  private static final int LAYOUT_HAOLUDIALOGQUITEAPP = 53;

  private static final int LAYOUT_HAOLUDIALOGUNLOCKDRAMA3 = 54;

  private static final int LAYOUT_HAOLUDRAMAHOMEFRAGMENT = 55;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERDOUBLE = 56;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST = 57;

  private static final int LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT = 58;

  private static final int LAYOUT_HAOLUFRAGMENTDRAMAWIDGET = 59;

  private static final int LAYOUT_HAOLUFRAGMENTQUIZ = 60;

  private static final int LAYOUT_HAOLUFRAGMENTVIDEO = 61;

  private static final int LAYOUT_HAOLUITEMDRAMA = 62;

  private static final int LAYOUT_HAOLUITEMDRAMAINDEX = 63;

  private static final int LAYOUT_HAOLUITEMDRAMAINDEXTAB = 64;

  private static final int LAYOUT_HAOLUITEMDRAMALISTDOUBLE = 65;

  private static final int LAYOUT_HAOLUITEMDRAMALISTMULTIPLE = 66;

  private static final int LAYOUT_HAOLUITEMDRAMALISTVIP = 67;

  private static final int LAYOUT_HAOLUITEMDRAMAVIDEO = 68;

  private static final int LAYOUT_HAOLUITEMUNLOCKDRAMADIALOG = 69;

  private static final int LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG = 70;

  private static final int LAYOUT_HAOLUVIEWDRAMAHEADER = 71;

  private static final int LAYOUT_HAOLUVIPDRAMAFRAGMENT = 72;

  private static final int LAYOUT_ITEMARTICLELIST = 73;

  private static final int LAYOUT_ITEMCHATCUSTOM1 = 74;

  private static final int LAYOUT_ITEMCHATCUSTOM2 = 75;

  private static final int LAYOUT_ITEMCHATCUSTOM3 = 76;

  private static final int LAYOUT_ITEMCHATCUSTOM4 = 77;

  private static final int LAYOUT_ITEMCHATHEAD = 78;

  private static final int LAYOUT_ITEMCHATLEFT = 79;

  private static final int LAYOUT_ITEMCHATRIGHT = 80;

  private static final int LAYOUT_ITEMCHATTYPE1 = 81;

  private static final int LAYOUT_ITEMCHATTYPE2 = 82;

  private static final int LAYOUT_ITEMCHATTYPE3 = 83;

  private static final int LAYOUT_ITEMCHATTYPE4 = 84;

  private static final int LAYOUT_ITEMCHATTYPE5 = 85;

  private static final int LAYOUT_ITEMCHATTYPE6 = 86;

  private static final int LAYOUT_ITEMDRAMAHISTORYLIST = 87;

  private static final int LAYOUT_ITEMDRAMALISTVIPDOUBLE = 88;

  private static final int LAYOUT_ITEMDRAMALISTVIPTHIRD = 89;

  private static final int LAYOUT_ITEMEMOJI = 90;

  private static final int LAYOUT_ITEMFEEDAD = 91;

  private static final int LAYOUT_ITEMFEEDADBYMINE = 92;

  private static final int LAYOUT_ITEMHINTLIST = 93;

  private static final int LAYOUT_ITEMJUMPAPP = 94;

  private static final int LAYOUT_ITEMPTGOODS = 95;

  private static final int LAYOUT_ITEMQUIZOPTION = 96;

  private static final int LAYOUT_ITEMRECYCLEVIEWEMOJI = 97;

  private static final int LAYOUT_ITEMREPORT = 98;

  private static final int LAYOUT_ITEMSEARCHCOMMVIDEO = 99;

  /**
   * Top of the middle group: (100 - 1) / 50 = 1, so this code still goes to
   * createBindingForCodes51To100.
   */
  private static final int LAYOUT_ITEMSEARCHRESULTVIDEO = 100;

  /**
   * First code of the third group: (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMSHARE = 101;

  private static final int LAYOUT_ITEMSTAFF = 102;

  private static final int LAYOUT_ITEMTABMINEFUNCINFO = 103;

  private static final int LAYOUT_ITEMWITHDRAWALLEVEL = 104;

  private static final int LAYOUT_ITEMWITHDRAWALRECORD = 105;

  private static final int LAYOUT_MINEITEMAD = 106;

  private static final int LAYOUT_REVIEWCONTENTHINTFRAGMENT = 107;

  private static final int LAYOUT_REVIEWDRAMAINFOTABFRAGMENT = 108;

  private static final int LAYOUT_TEST = 109;

  private static final int LAYOUT_VIEWLAYOUTQUIZ = 110;

  private static final int LAYOUT_VIEWLAYOUTTIXIANCONDITION = 111;

  /**
   * Highest code, and 112 also sizes the lookup tables below. A new layout numbered 113 would be
   * routed to createBindingForCodes101To112, which receives codes up to 150 through methodIndex 2.
   * Code 151 and above give methodIndex 3, which the switch in getDataBinder has no case for, so
   * those codes would get null.
   */
  private static final int LAYOUT_VIEWNETERROR = 112;

  /**
   * Maps a layout resource id (the R.layout value) to its local code. It is public and static, so
   * it is shared by all instances, and its initial capacity of 112 matches the number of puts in
   * the block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(112);

  static {
    // Each put pairs one R.layout id with its local code. A layout id that is missing here makes
    // getDataBinder return null for that layout instead of building a binding, even when a
    // matching case exists in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_chat_staff_list, LAYOUT_ACTIVITYCHATSTAFFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_drama_detail_page, LAYOUT_ACTIVITYDRAMADETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_review_article_detail, LAYOUT_ACTIVITYREVIEWARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_review_teleprompter, LAYOUT_ACTIVITYREVIEWTELEPROMPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_second_splash_ad, LAYOUT_ACTIVITYSECONDSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_show_hint, LAYOUT_ACTIVITYSHOWHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.activity_withdrawal_record, LAYOUT_ACTIVITYWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.develop_tool, LAYOUT_DEVELOPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_all_short_dramas_list, LAYOUT_DIALOGALLSHORTDRAMASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_chat_guide, LAYOUT_DIALOGCHATGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_delete_confim, LAYOUT_DIALOGDELETECONFIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_gain_ad_reward, LAYOUT_DIALOGGAINADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_new_version, LAYOUT_DIALOGNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_picture_select_permission, LAYOUT_DIALOGPICTURESELECTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_privacy_policy_remain, LAYOUT_DIALOGPRIVACYPOLICYREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_red_coins_btn_reward_result, LAYOUT_DIALOGREDCOINSBTNREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_red_coins_reward_result, LAYOUT_DIALOGREDCOINSREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_red_pack_reward, LAYOUT_DIALOGREDPACKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_report_sure, LAYOUT_DIALOGREPORTSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_reward_coins_btn_result, LAYOUT_DIALOGREWARDCOINSBTNRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_reward_coins_result, LAYOUT_DIALOGREWARDCOINSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_reward_red_btn_result, LAYOUT_DIALOGREWARDREDBTNRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_reward_red_only_result, LAYOUT_DIALOGREWARDREDONLYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_reward_red_result, LAYOUT_DIALOGREWARDREDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_scale_image, LAYOUT_DIALOGSCALEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_tixian_rmb, LAYOUT_DIALOGTIXIANRMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_unlock_coin, LAYOUT_DIALOGUNLOCKCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_vip_remind_tips, LAYOUT_DIALOGVIPREMINDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_watch_video_get_money, LAYOUT_DIALOGWATCHVIDEOGETMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_web, LAYOUT_DIALOGWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.dialog_withdrawal_tips, LAYOUT_DIALOGWITHDRAWALTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_dialog_permission, LAYOUT_FRAGMENTDIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_jump_app, LAYOUT_FRAGMENTJUMPAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_main_mine, LAYOUT_FRAGMENTMAINMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_one_key_login, LAYOUT_FRAGMENTONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_tab_short_video, LAYOUT_FRAGMENTTABSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.fragment_test_tag, LAYOUT_FRAGMENTTESTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_activity_drama_detail, LAYOUT_HAOLUACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_dialog_quite_app, LAYOUT_HAOLUDIALOGQUITEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_dialog_unlock_drama3, LAYOUT_HAOLUDIALOGUNLOCKDRAMA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_drama_home_fragment, LAYOUT_HAOLUDRAMAHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_drama_list_binder_double, LAYOUT_HAOLUDRAMALISTBINDERDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_drama_list_binder_multiple_first, LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_drama_video_list_fragment, LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_fragment_drama_widget, LAYOUT_HAOLUFRAGMENTDRAMAWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_fragment_quiz, LAYOUT_HAOLUFRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_fragment_video, LAYOUT_HAOLUFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama, LAYOUT_HAOLUITEMDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_index, LAYOUT_HAOLUITEMDRAMAINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_index_tab, LAYOUT_HAOLUITEMDRAMAINDEXTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_double, LAYOUT_HAOLUITEMDRAMALISTDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_multiple, LAYOUT_HAOLUITEMDRAMALISTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_vip, LAYOUT_HAOLUITEMDRAMALISTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_drama_video, LAYOUT_HAOLUITEMDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_item_unlock_drama_dialog, LAYOUT_HAOLUITEMUNLOCKDRAMADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_pause_drama_play_dialog, LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_view_drama_header, LAYOUT_HAOLUVIEWDRAMAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.haolu_vip_drama_fragment, LAYOUT_HAOLUVIPDRAMAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_article_list, LAYOUT_ITEMARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_custom_1, LAYOUT_ITEMCHATCUSTOM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_custom_2, LAYOUT_ITEMCHATCUSTOM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_custom_3, LAYOUT_ITEMCHATCUSTOM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_custom_4, LAYOUT_ITEMCHATCUSTOM4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_head, LAYOUT_ITEMCHATHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_1, LAYOUT_ITEMCHATTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_2, LAYOUT_ITEMCHATTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_3, LAYOUT_ITEMCHATTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_4, LAYOUT_ITEMCHATTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_5, LAYOUT_ITEMCHATTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_chat_type_6, LAYOUT_ITEMCHATTYPE6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_drama_history_list, LAYOUT_ITEMDRAMAHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_drama_list_vip_double, LAYOUT_ITEMDRAMALISTVIPDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_drama_list_vip_third, LAYOUT_ITEMDRAMALISTVIPTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_feed_ad_by_mine, LAYOUT_ITEMFEEDADBYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_hint_list, LAYOUT_ITEMHINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_jump_app, LAYOUT_ITEMJUMPAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_pt_goods, LAYOUT_ITEMPTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_quiz_option, LAYOUT_ITEMQUIZOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_recycleview_emoji, LAYOUT_ITEMRECYCLEVIEWEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_search_comm_video, LAYOUT_ITEMSEARCHCOMMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_search_result_video, LAYOUT_ITEMSEARCHRESULTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_staff, LAYOUT_ITEMSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_tab_mine_func_info, LAYOUT_ITEMTABMINEFUNCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_withdrawal_level, LAYOUT_ITEMWITHDRAWALLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.item_withdrawal_record, LAYOUT_ITEMWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.mine_item_ad, LAYOUT_MINEITEMAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.review_content_hint_fragment, LAYOUT_REVIEWCONTENTHINTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.review_drama_info_tab_fragment, LAYOUT_REVIEWDRAMAINFOTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.test, LAYOUT_TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.view_layout_quiz, LAYOUT_VIEWLAYOUTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.view_layout_tixian_condition, LAYOUT_VIEWLAYOUTTIXIANCONDITION);
    // Last entry. The table now holds 112 keys, one for each constant above, and the code here
    // never writes to it again.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalrotia.coconutslap.R.layout.view_net_error, LAYOUT_VIEWNETERROR);
  }

  /**
   * Builds the binding for a single-root layout. It translates layoutId to a local code, requires
   * the root view to carry a tag, and then picks the helper whose range holds the code. It returns
   * null when the layout id is not mapped here. It throws when the view has no tag, or, inside the
   * helper, when the tag text does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table yields 0, the SparseIntArray default, and the method
    // skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before a helper is chosen, so every helper can assume it is non-null
      // and only needs to compare it against a fixed string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag cannot be checked against its expected tag string,
        // so this throws instead of returning null. An unmapped layout never reaches this check.
        throw new RuntimeException("view must have a tag");
      }
      // The layouts are split across helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: code 6 gives (6 - 1) / 50 = 0 and goes to the first helper, code 73 gives 72 / 50
      // = 1, and code 112 gives 111 / 50 = 2.
      switch(methodIndex) {
        case 0: {
          // Codes 1 to 50, from LAYOUT_ACTIVITYABOUTUS through LAYOUT_FRAGMENTTABSHORTVIDEO.
          return createBindingForCodes1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Codes 51 to 100, from LAYOUT_FRAGMENTTESTTAG through LAYOUT_ITEMSEARCHRESULTVIDEO.
          return createBindingForCodes51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Codes 101 to 112. This group is not full, so codes 113 to 150 would be sent here as
          // well.
          return createBindingForCodes101To112(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unmapped layout ids and for any methodIndex without a case. Callers get null
    // here rather than an exception.
    return null;
  }

  /**
   * Multi-root variant. It returns null when the array is null or empty, and otherwise checks only
   * the tag of the first root. No local code leads to a multi-root binding here, so after the tag
   * check every path ends in null. The check still throws for a mapped layout whose first root has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] read below, which would otherwise throw ArrayIndexOutOfBoundsException
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the id is not one of these layouts,
    // and the tag is then never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The other elements of views are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Takes a local code from 1 to 50 and the root tag. When the tag equals the layout's expected
   * string, it constructs that layout's BindingImpl with the given component and view. Otherwise
   * it throws IllegalArgumentException naming the layout and the tag it received. The method is
   * public and does not check its range itself: a code outside 1 to 50 matches no case and returns
   * null.
   */
  public final ViewDataBinding createBindingForCodes1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case compares the tag before constructing anything, and each case either returns or
    // throws. No case falls through into the next, and a view whose tag names a different layout
    // is rejected before any binding class is built.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // equals is called on the string literal, not on the tag. A tag that is not a String
        // therefore compares unequal and reaches the throw, instead of causing a
        // ClassCastException.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The received tag is joined into the message by string concatenation, so a mismatched tag
        // of any type is shown through its toString.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATSTAFFLIST: {
        if ("layout/activity_chat_staff_list_0".equals(tag)) {
          return new ActivityChatStaffListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_staff_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDELETEACCOUNT: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new ActivityDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAMADETAILPAGE: {
        if ("layout/activity_drama_detail_page_0".equals(tag)) {
          return new ActivityDramaDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drama_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWARTICLEDETAIL: {
        if ("layout/activity_review_article_detail_0".equals(tag)) {
          return new ActivityReviewArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_article_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWTELEPROMPTER: {
        if ("layout/activity_review_teleprompter_0".equals(tag)) {
          return new ActivityReviewTeleprompterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_teleprompter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECONDSPLASHAD: {
        if ("layout/activity_second_splash_ad_0".equals(tag)) {
          return new ActivitySecondSplashAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_splash_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWHINT: {
        if ("layout/activity_show_hint_0".equals(tag)) {
          return new ActivityShowHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWAL: {
        if ("layout/activity_withdrawal_0".equals(tag)) {
          return new ActivityWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAWALRECORD: {
        if ("layout/activity_withdrawal_record_0".equals(tag)) {
          return new ActivityWithdrawalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdrawal_record is invalid. Received: " + tag);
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
      case  LAYOUT_DIALOGALLSHORTDRAMASLIST: {
        if ("layout/dialog_all_short_dramas_list_0".equals(tag)) {
          return new DialogAllShortDramasListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_all_short_dramas_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHATGUIDE: {
        if ("layout/dialog_chat_guide_0".equals(tag)) {
          return new DialogChatGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_guide is invalid. Received: " + tag);
      }
      // The constant, the tag string and the class name all use the spelling confim. getLayoutId
      // looks tags up by exact text, so any respelling must be made in every place together.
      case  LAYOUT_DIALOGDELETECONFIM: {
        if ("layout/dialog_delete_confim_0".equals(tag)) {
          return new DialogDeleteConfimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_confim is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAINADREWARD: {
        if ("layout/dialog_gain_ad_reward_0".equals(tag)) {
          return new DialogGainAdRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gain_ad_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWVERSION: {
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPICTURESELECTPERMISSION: {
        if ("layout/dialog_picture_select_permission_0".equals(tag)) {
          return new DialogPictureSelectPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_select_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYPOLICY: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYPOLICYREMAIN: {
        if ("layout/dialog_privacy_policy_remain_0".equals(tag)) {
          return new DialogPrivacyPolicyRemainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy_remain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREDCOINSBTNREWARDRESULT: {
        if ("layout/dialog_red_coins_btn_reward_result_0".equals(tag)) {
          return new DialogRedCoinsBtnRewardResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_coins_btn_reward_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREDCOINSREWARDRESULT: {
        if ("layout/dialog_red_coins_reward_result_0".equals(tag)) {
          return new DialogRedCoinsRewardResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_coins_reward_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREDPACKREWARD: {
        if ("layout/dialog_red_pack_reward_0".equals(tag)) {
          return new DialogRedPackRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_red_pack_reward is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORT: {
        if ("layout/dialog_report_0".equals(tag)) {
          return new DialogReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORTSURE: {
        if ("layout/dialog_report_sure_0".equals(tag)) {
          return new DialogReportSureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_sure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDCOINSBTNRESULT: {
        if ("layout/dialog_reward_coins_btn_result_0".equals(tag)) {
          return new DialogRewardCoinsBtnResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_coins_btn_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDCOINSRESULT: {
        if ("layout/dialog_reward_coins_result_0".equals(tag)) {
          return new DialogRewardCoinsResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_coins_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDREDBTNRESULT: {
        if ("layout/dialog_reward_red_btn_result_0".equals(tag)) {
          return new DialogRewardRedBtnResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_red_btn_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDREDONLYRESULT: {
        if ("layout/dialog_reward_red_only_result_0".equals(tag)) {
          return new DialogRewardRedOnlyResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_red_only_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDREDRESULT: {
        if ("layout/dialog_reward_red_result_0".equals(tag)) {
          return new DialogRewardRedResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_red_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSCALEIMAGE: {
        if ("layout/dialog_scale_image_0".equals(tag)) {
          return new DialogScaleImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_scale_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIXIANRMB: {
        if ("layout/dialog_tixian_rmb_0".equals(tag)) {
          return new DialogTixianRmbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tixian_rmb is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCOIN: {
        if ("layout/dialog_unlock_coin_0".equals(tag)) {
          return new DialogUnlockCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPREMINDTIPS: {
        if ("layout/dialog_vip_remind_tips_0".equals(tag)) {
          return new DialogVipRemindTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_remind_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWATCHVIDEOGETMONEY: {
        if ("layout/dialog_watch_video_get_money_0".equals(tag)) {
          return new DialogWatchVideoGetMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_video_get_money is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWEB: {
        if ("layout/dialog_web_0".equals(tag)) {
          return new DialogWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_web is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWITHDRAWALTIPS: {
        if ("layout/dialog_withdrawal_tips_0".equals(tag)) {
          return new DialogWithdrawalTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdrawal_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new FragmentChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGPERMISSION: {
        if ("layout/fragment_dialog_permission_0".equals(tag)) {
          return new FragmentDialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJUMPAPP: {
        if ("layout/fragment_jump_app_0".equals(tag)) {
          return new FragmentJumpAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_app is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINMINE: {
        if ("layout/fragment_main_mine_0".equals(tag)) {
          return new FragmentMainMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEKEYLOGIN: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      // Last case of this helper, code 50. Its tag and class follow the same pattern as all the
      // cases above.
      case  LAYOUT_FRAGMENTTABSHORTVIDEO: {
        if ("layout/fragment_tab_short_video_0".equals(tag)) {
          return new FragmentTabShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_short_video is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50. getDataBinder never passes such a code here, so
    // this return matters only to direct callers of this public method.
    return null;
  }

  /**
   * Handles codes 51 to 100 with the same tag-then-construct rule as the first helper: a match
   * returns a new binding and a mismatch throws. It also returns null for any code outside its
   * range, because no case matches.
   */
  public final ViewDataBinding createBindingForCodes51To100(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51 is handled here rather than in the first helper because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTTESTTAG: {
        if ("layout/fragment_test_tag_0".equals(tag)) {
          return new FragmentTestTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUACTIVITYDRAMADETAIL: {
        if ("layout/haolu_activity_drama_detail_0".equals(tag)) {
          return new HaoluActivityDramaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_activity_drama_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUDIALOGQUITEAPP: {
        if ("layout/haolu_dialog_quite_app_0".equals(tag)) {
          return new HaoluDialogQuiteAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_quite_app is invalid. Received: " + tag);
      }
      // The expected tag has _0 directly after the 3 that ends the layout name. Matching is on the
      // exact text, not on a pattern, so the whole string must match.
      case  LAYOUT_HAOLUDIALOGUNLOCKDRAMA3: {
        if ("layout/haolu_dialog_unlock_drama3_0".equals(tag)) {
          return new HaoluDialogUnlockDrama3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_unlock_drama3 is invalid. Received: " + tag);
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
      case  LAYOUT_HAOLUFRAGMENTDRAMAWIDGET: {
        if ("layout/haolu_fragment_drama_widget_0".equals(tag)) {
          return new HaoluFragmentDramaWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_drama_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUFRAGMENTQUIZ: {
        if ("layout/haolu_fragment_quiz_0".equals(tag)) {
          return new HaoluFragmentQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUFRAGMENTVIDEO: {
        if ("layout/haolu_fragment_video_0".equals(tag)) {
          return new HaoluFragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMA: {
        if ("layout/haolu_item_drama_0".equals(tag)) {
          return new HaoluItemDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMAINDEX: {
        if ("layout/haolu_item_drama_index_0".equals(tag)) {
          return new HaoluItemDramaIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMAINDEXTAB: {
        if ("layout/haolu_item_drama_index_tab_0".equals(tag)) {
          return new HaoluItemDramaIndexTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index_tab is invalid. Received: " + tag);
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
      case  LAYOUT_HAOLUITEMDRAMALISTVIP: {
        if ("layout/haolu_item_drama_list_vip_0".equals(tag)) {
          return new HaoluItemDramaListVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMDRAMAVIDEO: {
        if ("layout/haolu_item_drama_video_0".equals(tag)) {
          return new HaoluItemDramaVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_video is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUITEMUNLOCKDRAMADIALOG: {
        if ("layout/haolu_item_unlock_drama_dialog_0".equals(tag)) {
          return new HaoluItemUnlockDramaDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_unlock_drama_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG: {
        if ("layout/haolu_pause_drama_play_dialog_0".equals(tag)) {
          return new HaoluPauseDramaPlayDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_pause_drama_play_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUVIEWDRAMAHEADER: {
        if ("layout/haolu_view_drama_header_0".equals(tag)) {
          return new HaoluViewDramaHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_view_drama_header is invalid. Received: " + tag);
      }
      case  LAYOUT_HAOLUVIPDRAMAFRAGMENT: {
        if ("layout/haolu_vip_drama_fragment_0".equals(tag)) {
          return new HaoluVipDramaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_vip_drama_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLELIST: {
        if ("layout/item_article_list_0".equals(tag)) {
          return new ItemArticleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
      }
      // The four item_chat_custom cases differ only in a digit, which appears in the constant, the
      // tag string and the class name. All three must stay in step for each digit.
      case  LAYOUT_ITEMCHATCUSTOM1: {
        if ("layout/item_chat_custom_1_0".equals(tag)) {
          return new ItemChatCustom1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_custom_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATCUSTOM2: {
        if ("layout/item_chat_custom_2_0".equals(tag)) {
          return new ItemChatCustom2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_custom_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATCUSTOM3: {
        if ("layout/item_chat_custom_3_0".equals(tag)) {
          return new ItemChatCustom3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_custom_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATCUSTOM4: {
        if ("layout/item_chat_custom_4_0".equals(tag)) {
          return new ItemChatCustom4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_custom_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATHEAD: {
        if ("layout/item_chat_head_0".equals(tag)) {
          return new ItemChatHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLEFT: {
        if ("layout/item_chat_left_0".equals(tag)) {
          return new ItemChatLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATRIGHT: {
        if ("layout/item_chat_right_0".equals(tag)) {
          return new ItemChatRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
      }
      // The six item_chat_type cases follow the same digit pattern as the custom ones. Codes 81 to
      // 86 are consecutive, so they stay within this helper's range.
      case  LAYOUT_ITEMCHATTYPE1: {
        if ("layout/item_chat_type_1_0".equals(tag)) {
          return new ItemChatType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTYPE2: {
        if ("layout/item_chat_type_2_0".equals(tag)) {
          return new ItemChatType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTYPE3: {
        if ("layout/item_chat_type_3_0".equals(tag)) {
          return new ItemChatType3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTYPE4: {
        if ("layout/item_chat_type_4_0".equals(tag)) {
          return new ItemChatType4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTYPE5: {
        if ("layout/item_chat_type_5_0".equals(tag)) {
          return new ItemChatType5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTYPE6: {
        if ("layout/item_chat_type_6_0".equals(tag)) {
          return new ItemChatType6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_type_6 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAMAHISTORYLIST: {
        if ("layout/item_drama_history_list_0".equals(tag)) {
          return new ItemDramaHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAMALISTVIPDOUBLE: {
        if ("layout/item_drama_list_vip_double_0".equals(tag)) {
          return new ItemDramaListVipDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_list_vip_double is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAMALISTVIPTHIRD: {
        if ("layout/item_drama_list_vip_third_0".equals(tag)) {
          return new ItemDramaListVipThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_list_vip_third is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMOJI: {
        if ("layout/item_emoji_0".equals(tag)) {
          return new ItemEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji is invalid. Received: " + tag);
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
      case  LAYOUT_ITEMHINTLIST: {
        if ("layout/item_hint_list_0".equals(tag)) {
          return new ItemHintListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hint_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMJUMPAPP: {
        if ("layout/item_jump_app_0".equals(tag)) {
          return new ItemJumpAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jump_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPTGOODS: {
        if ("layout/item_pt_goods_0".equals(tag)) {
          return new ItemPtGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pt_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUIZOPTION: {
        if ("layout/item_quiz_option_0".equals(tag)) {
          return new ItemQuizOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLEVIEWEMOJI: {
        if ("layout/item_recycleview_emoji_0".equals(tag)) {
          return new ItemRecycleviewEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycleview_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORT: {
        if ("layout/item_report_0".equals(tag)) {
          return new ItemReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCOMMVIDEO: {
        if ("layout/item_search_comm_video_0".equals(tag)) {
          return new ItemSearchCommVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_comm_video is invalid. Received: " + tag);
      }
      // Code 100, the top of this helper's range: (100 - 1) / 50 = 1.
      case  LAYOUT_ITEMSEARCHRESULTVIDEO: {
        if ("layout/item_search_result_video_0".equals(tag)) {
          return new ItemSearchResultVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
      }
    }
    // Returned for codes outside 51 to 100. getDataBinder does not send such codes here.
    return null;
  }

  /**
   * Handles codes 101 to 112 with the same tag check as the other two helpers. getDataBinder sends
   * every code from 101 to 150 here, so a new layout numbered 113 needs its case added to this
   * switch, not to a new method.
   */
  public final ViewDataBinding createBindingForCodes101To112(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 101 is routed here because (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMSHARE: {
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTAFF: {
        if ("layout/item_staff_0".equals(tag)) {
          return new ItemStaffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_staff is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTABMINEFUNCINFO: {
        if ("layout/item_tab_mine_func_info_0".equals(tag)) {
          return new ItemTabMineFuncInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_mine_func_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWITHDRAWALLEVEL: {
        if ("layout/item_withdrawal_level_0".equals(tag)) {
          return new ItemWithdrawalLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdrawal_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWITHDRAWALRECORD: {
        if ("layout/item_withdrawal_record_0".equals(tag)) {
          return new ItemWithdrawalRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_withdrawal_record is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEITEMAD: {
        if ("layout/mine_item_ad_0".equals(tag)) {
          return new MineItemAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_item_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWCONTENTHINTFRAGMENT: {
        if ("layout/review_content_hint_fragment_0".equals(tag)) {
          return new ReviewContentHintFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_content_hint_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWDRAMAINFOTABFRAGMENT: {
        if ("layout/review_drama_info_tab_fragment_0".equals(tag)) {
          return new ReviewDramaInfoTabFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_info_tab_fragment is invalid. Received: " + tag);
      }
      // The layout named test uses the tag layout/test_0 and builds TestBindingImpl. The name is
      // used exactly as it stands in all three tables.
      case  LAYOUT_TEST: {
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLAYOUTQUIZ: {
        if ("layout/view_layout_quiz_0".equals(tag)) {
          return new ViewLayoutQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_layout_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLAYOUTTIXIANCONDITION: {
        if ("layout/view_layout_tixian_condition_0".equals(tag)) {
          return new ViewLayoutTixianConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_layout_tixian_condition is invalid. Received: " + tag);
      }
      // Code 112, the highest local code, matching the last put in each table.
      case  LAYOUT_VIEWNETERROR: {
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      }
    }
    // Returned for codes outside 101 to 112. This includes 113 to 150 until cases are added for
    // them.
    return null;
  }

  /**
   * Reverse lookup from a root tag string, such as layout/activity_main_0, to that layout's
   * R.layout id, using InnerLayoutIdLookup. It returns 0 both for a null tag and for a tag that is
   * not in the table, so 0 means the tag is not one of these layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts null and would simply miss. The early return gives the same 0 result
    // without doing the lookup.
    if (tag == null) {
      return 0;
    }
    // The map stores Integer values, so a miss yields null rather than a number.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary turns a null miss into 0; auto-unboxing null straight to int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable property id from InnerBrLookup. Ids 0 to 4 map to names, and
   * any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of six further mappers, one from each listed package, as the dependencies
   * of this mapper. Each call constructs new mapper instances rather than reusing earlier ones.
   * The initial capacity of 6 equals the number of adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base adapters mapper comes first, and the list keeps the order of these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalrotia.xtheme.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table from bindable property ids to their names. It is filled once when the nested
   * class is first initialized, and its capacity of 5 matches its five entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to _all. Ids 1 to 4 follow in alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "luckGoodsItem");
      sKeys.put(3, "viewModel");
      // Highest id in the table, so convertBrIdToString returns null for 5 and for anything above.
      sKeys.put(4, "vm");
    }
  }

  /**
   * Maps each root tag string to its R.layout id, which runs in the opposite direction to
   * INTERNAL_LAYOUT_ID_LOOKUP (layout id to local code). Its keys are the same strings that the
   * createBindingForCodes cases compare against. Adding or renaming a layout therefore means
   * editing the tag in both places; otherwise getLayoutId could find a layout that getDataBinder
   * then rejects, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 112 matches the entry count, but HashMap still resizes once its load factor
     * is exceeded, so the number only guides the first allocation.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(112);

    static {
      // Each key is layout/, then the layout name, then _0: the same text that the matching case
      // checks. Each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key.
      sKeys.put("layout/activity_about_us_0", com.zalrotia.coconutslap.R.layout.activity_about_us);
      sKeys.put("layout/activity_chat_staff_list_0", com.zalrotia.coconutslap.R.layout.activity_chat_staff_list);
      sKeys.put("layout/activity_delete_account_0", com.zalrotia.coconutslap.R.layout.activity_delete_account);
      sKeys.put("layout/activity_drama_detail_page_0", com.zalrotia.coconutslap.R.layout.activity_drama_detail_page);
      sKeys.put("layout/activity_login_0", com.zalrotia.coconutslap.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.zalrotia.coconutslap.R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", com.zalrotia.coconutslap.R.layout.activity_mine);
      sKeys.put("layout/activity_review_article_detail_0", com.zalrotia.coconutslap.R.layout.activity_review_article_detail);
      sKeys.put("layout/activity_review_teleprompter_0", com.zalrotia.coconutslap.R.layout.activity_review_teleprompter);
      sKeys.put("layout/activity_search_0", com.zalrotia.coconutslap.R.layout.activity_search);
      sKeys.put("layout/activity_second_splash_ad_0", com.zalrotia.coconutslap.R.layout.activity_second_splash_ad);
      sKeys.put("layout/activity_setting_0", com.zalrotia.coconutslap.R.layout.activity_setting);
      sKeys.put("layout/activity_show_hint_0", com.zalrotia.coconutslap.R.layout.activity_show_hint);
      sKeys.put("layout/activity_splash_0", com.zalrotia.coconutslap.R.layout.activity_splash);
      sKeys.put("layout/activity_withdrawal_0", com.zalrotia.coconutslap.R.layout.activity_withdrawal);
      sKeys.put("layout/activity_withdrawal_record_0", com.zalrotia.coconutslap.R.layout.activity_withdrawal_record);
      sKeys.put("layout/develop_tool_0", com.zalrotia.coconutslap.R.layout.develop_tool);
      sKeys.put("layout/dialog_agreement_0", com.zalrotia.coconutslap.R.layout.dialog_agreement);
      sKeys.put("layout/dialog_all_short_dramas_list_0", com.zalrotia.coconutslap.R.layout.dialog_all_short_dramas_list);
      sKeys.put("layout/dialog_chat_guide_0", com.zalrotia.coconutslap.R.layout.dialog_chat_guide);
      sKeys.put("layout/dialog_delete_confim_0", com.zalrotia.coconutslap.R.layout.dialog_delete_confim);
      sKeys.put("layout/dialog_gain_ad_reward_0", com.zalrotia.coconutslap.R.layout.dialog_gain_ad_reward);
      sKeys.put("layout/dialog_new_version_0", com.zalrotia.coconutslap.R.layout.dialog_new_version);
      sKeys.put("layout/dialog_picture_select_permission_0", com.zalrotia.coconutslap.R.layout.dialog_picture_select_permission);
      sKeys.put("layout/dialog_privacy_policy_0", com.zalrotia.coconutslap.R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_privacy_policy_remain_0", com.zalrotia.coconutslap.R.layout.dialog_privacy_policy_remain);
      sKeys.put("layout/dialog_red_coins_btn_reward_result_0", com.zalrotia.coconutslap.R.layout.dialog_red_coins_btn_reward_result);
      sKeys.put("layout/dialog_red_coins_reward_result_0", com.zalrotia.coconutslap.R.layout.dialog_red_coins_reward_result);
      sKeys.put("layout/dialog_red_pack_reward_0", com.zalrotia.coconutslap.R.layout.dialog_red_pack_reward);
      sKeys.put("layout/dialog_report_0", com.zalrotia.coconutslap.R.layout.dialog_report);
      sKeys.put("layout/dialog_report_sure_0", com.zalrotia.coconutslap.R.layout.dialog_report_sure);
      sKeys.put("layout/dialog_reward_coins_btn_result_0", com.zalrotia.coconutslap.R.layout.dialog_reward_coins_btn_result);
      sKeys.put("layout/dialog_reward_coins_result_0", com.zalrotia.coconutslap.R.layout.dialog_reward_coins_result);
      sKeys.put("layout/dialog_reward_red_btn_result_0", com.zalrotia.coconutslap.R.layout.dialog_reward_red_btn_result);
      sKeys.put("layout/dialog_reward_red_only_result_0", com.zalrotia.coconutslap.R.layout.dialog_reward_red_only_result);
      sKeys.put("layout/dialog_reward_red_result_0", com.zalrotia.coconutslap.R.layout.dialog_reward_red_result);
      sKeys.put("layout/dialog_scale_image_0", com.zalrotia.coconutslap.R.layout.dialog_scale_image);
      sKeys.put("layout/dialog_share_0", com.zalrotia.coconutslap.R.layout.dialog_share);
      sKeys.put("layout/dialog_tixian_rmb_0", com.zalrotia.coconutslap.R.layout.dialog_tixian_rmb);
      sKeys.put("layout/dialog_unlock_coin_0", com.zalrotia.coconutslap.R.layout.dialog_unlock_coin);
      sKeys.put("layout/dialog_vip_remind_tips_0", com.zalrotia.coconutslap.R.layout.dialog_vip_remind_tips);
      sKeys.put("layout/dialog_watch_video_get_money_0", com.zalrotia.coconutslap.R.layout.dialog_watch_video_get_money);
      sKeys.put("layout/dialog_web_0", com.zalrotia.coconutslap.R.layout.dialog_web);
      sKeys.put("layout/dialog_withdrawal_tips_0", com.zalrotia.coconutslap.R.layout.dialog_withdrawal_tips);
      sKeys.put("layout/fragment_chat_0", com.zalrotia.coconutslap.R.layout.fragment_chat);
      sKeys.put("layout/fragment_dialog_permission_0", com.zalrotia.coconutslap.R.layout.fragment_dialog_permission);
      sKeys.put("layout/fragment_jump_app_0", com.zalrotia.coconutslap.R.layout.fragment_jump_app);
      sKeys.put("layout/fragment_main_mine_0", com.zalrotia.coconutslap.R.layout.fragment_main_mine);
      sKeys.put("layout/fragment_one_key_login_0", com.zalrotia.coconutslap.R.layout.fragment_one_key_login);
      sKeys.put("layout/fragment_tab_short_video_0", com.zalrotia.coconutslap.R.layout.fragment_tab_short_video);
      // First entry of the second helper's group. The order of these puts mirrors the local codes,
      // but HashMap lookups do not depend on it.
      sKeys.put("layout/fragment_test_tag_0", com.zalrotia.coconutslap.R.layout.fragment_test_tag);
      sKeys.put("layout/haolu_activity_drama_detail_0", com.zalrotia.coconutslap.R.layout.haolu_activity_drama_detail);
      sKeys.put("layout/haolu_dialog_quite_app_0", com.zalrotia.coconutslap.R.layout.haolu_dialog_quite_app);
      sKeys.put("layout/haolu_dialog_unlock_drama3_0", com.zalrotia.coconutslap.R.layout.haolu_dialog_unlock_drama3);
      sKeys.put("layout/haolu_drama_home_fragment_0", com.zalrotia.coconutslap.R.layout.haolu_drama_home_fragment);
      sKeys.put("layout/haolu_drama_list_binder_double_0", com.zalrotia.coconutslap.R.layout.haolu_drama_list_binder_double);
      sKeys.put("layout/haolu_drama_list_binder_multiple_first_0", com.zalrotia.coconutslap.R.layout.haolu_drama_list_binder_multiple_first);
      sKeys.put("layout/haolu_drama_video_list_fragment_0", com.zalrotia.coconutslap.R.layout.haolu_drama_video_list_fragment);
      sKeys.put("layout/haolu_fragment_drama_widget_0", com.zalrotia.coconutslap.R.layout.haolu_fragment_drama_widget);
      sKeys.put("layout/haolu_fragment_quiz_0", com.zalrotia.coconutslap.R.layout.haolu_fragment_quiz);
      sKeys.put("layout/haolu_fragment_video_0", com.zalrotia.coconutslap.R.layout.haolu_fragment_video);
      sKeys.put("layout/haolu_item_drama_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama);
      sKeys.put("layout/haolu_item_drama_index_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_index);
      sKeys.put("layout/haolu_item_drama_index_tab_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_index_tab);
      sKeys.put("layout/haolu_item_drama_list_double_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_double);
      sKeys.put("layout/haolu_item_drama_list_multiple_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_multiple);
      sKeys.put("layout/haolu_item_drama_list_vip_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_list_vip);
      sKeys.put("layout/haolu_item_drama_video_0", com.zalrotia.coconutslap.R.layout.haolu_item_drama_video);
      sKeys.put("layout/haolu_item_unlock_drama_dialog_0", com.zalrotia.coconutslap.R.layout.haolu_item_unlock_drama_dialog);
      sKeys.put("layout/haolu_pause_drama_play_dialog_0", com.zalrotia.coconutslap.R.layout.haolu_pause_drama_play_dialog);
      sKeys.put("layout/haolu_view_drama_header_0", com.zalrotia.coconutslap.R.layout.haolu_view_drama_header);
      sKeys.put("layout/haolu_vip_drama_fragment_0", com.zalrotia.coconutslap.R.layout.haolu_vip_drama_fragment);
      sKeys.put("layout/item_article_list_0", com.zalrotia.coconutslap.R.layout.item_article_list);
      sKeys.put("layout/item_chat_custom_1_0", com.zalrotia.coconutslap.R.layout.item_chat_custom_1);
      sKeys.put("layout/item_chat_custom_2_0", com.zalrotia.coconutslap.R.layout.item_chat_custom_2);
      sKeys.put("layout/item_chat_custom_3_0", com.zalrotia.coconutslap.R.layout.item_chat_custom_3);
      sKeys.put("layout/item_chat_custom_4_0", com.zalrotia.coconutslap.R.layout.item_chat_custom_4);
      sKeys.put("layout/item_chat_head_0", com.zalrotia.coconutslap.R.layout.item_chat_head);
      sKeys.put("layout/item_chat_left_0", com.zalrotia.coconutslap.R.layout.item_chat_left);
      sKeys.put("layout/item_chat_right_0", com.zalrotia.coconutslap.R.layout.item_chat_right);
      sKeys.put("layout/item_chat_type_1_0", com.zalrotia.coconutslap.R.layout.item_chat_type_1);
      sKeys.put("layout/item_chat_type_2_0", com.zalrotia.coconutslap.R.layout.item_chat_type_2);
      sKeys.put("layout/item_chat_type_3_0", com.zalrotia.coconutslap.R.layout.item_chat_type_3);
      sKeys.put("layout/item_chat_type_4_0", com.zalrotia.coconutslap.R.layout.item_chat_type_4);
      sKeys.put("layout/item_chat_type_5_0", com.zalrotia.coconutslap.R.layout.item_chat_type_5);
      sKeys.put("layout/item_chat_type_6_0", com.zalrotia.coconutslap.R.layout.item_chat_type_6);
      sKeys.put("layout/item_drama_history_list_0", com.zalrotia.coconutslap.R.layout.item_drama_history_list);
      sKeys.put("layout/item_drama_list_vip_double_0", com.zalrotia.coconutslap.R.layout.item_drama_list_vip_double);
      sKeys.put("layout/item_drama_list_vip_third_0", com.zalrotia.coconutslap.R.layout.item_drama_list_vip_third);
      sKeys.put("layout/item_emoji_0", com.zalrotia.coconutslap.R.layout.item_emoji);
      sKeys.put("layout/item_feed_ad_0", com.zalrotia.coconutslap.R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_ad_by_mine_0", com.zalrotia.coconutslap.R.layout.item_feed_ad_by_mine);
      sKeys.put("layout/item_hint_list_0", com.zalrotia.coconutslap.R.layout.item_hint_list);
      sKeys.put("layout/item_jump_app_0", com.zalrotia.coconutslap.R.layout.item_jump_app);
      sKeys.put("layout/item_pt_goods_0", com.zalrotia.coconutslap.R.layout.item_pt_goods);
      sKeys.put("layout/item_quiz_option_0", com.zalrotia.coconutslap.R.layout.item_quiz_option);
      sKeys.put("layout/item_recycleview_emoji_0", com.zalrotia.coconutslap.R.layout.item_recycleview_emoji);
      sKeys.put("layout/item_report_0", com.zalrotia.coconutslap.R.layout.item_report);
      sKeys.put("layout/item_search_comm_video_0", com.zalrotia.coconutslap.R.layout.item_search_comm_video);
      sKeys.put("layout/item_search_result_video_0", com.zalrotia.coconutslap.R.layout.item_search_result_video);
      // First entry of the third helper's group, matching LAYOUT_ITEMSHARE = 101.
      sKeys.put("layout/item_share_0", com.zalrotia.coconutslap.R.layout.item_share);
      sKeys.put("layout/item_staff_0", com.zalrotia.coconutslap.R.layout.item_staff);
      sKeys.put("layout/item_tab_mine_func_info_0", com.zalrotia.coconutslap.R.layout.item_tab_mine_func_info);
      sKeys.put("layout/item_withdrawal_level_0", com.zalrotia.coconutslap.R.layout.item_withdrawal_level);
      sKeys.put("layout/item_withdrawal_record_0", com.zalrotia.coconutslap.R.layout.item_withdrawal_record);
      sKeys.put("layout/mine_item_ad_0", com.zalrotia.coconutslap.R.layout.mine_item_ad);
      sKeys.put("layout/review_content_hint_fragment_0", com.zalrotia.coconutslap.R.layout.review_content_hint_fragment);
      sKeys.put("layout/review_drama_info_tab_fragment_0", com.zalrotia.coconutslap.R.layout.review_drama_info_tab_fragment);
      sKeys.put("layout/test_0", com.zalrotia.coconutslap.R.layout.test);
      sKeys.put("layout/view_layout_quiz_0", com.zalrotia.coconutslap.R.layout.view_layout_quiz);
      sKeys.put("layout/view_layout_tixian_condition_0", com.zalrotia.coconutslap.R.layout.view_layout_tixian_condition);
      // Last of the 112 entries, matching LAYOUT_VIEWNETERROR = 112, so each layout mapped in
      // INTERNAL_LAYOUT_ID_LOOKUP also has a tag here.
      sKeys.put("layout/view_net_error_0", com.zalrotia.coconutslap.R.layout.view_net_error);
    }
  }
}
