package com.zalrotia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrotia.coconutslap.R;
import com.zalrotia.common.databinding.ActivityAboutUsBindingImpl;
import com.zalrotia.common.databinding.ActivityChatStaffListBindingImpl;
import com.zalrotia.common.databinding.ActivityDeleteAccountBindingImpl;
import com.zalrotia.common.databinding.ActivityDramaDetailFakeBindingImpl;
import com.zalrotia.common.databinding.ActivityHistoryBindingImpl;
import com.zalrotia.common.databinding.ActivityLoginBindingImpl;
import com.zalrotia.common.databinding.ActivityMainBindingImpl;
import com.zalrotia.common.databinding.ActivityMineBindingImpl;
import com.zalrotia.common.databinding.ActivitySearchBindingImpl;
import com.zalrotia.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.zalrotia.common.databinding.ActivitySettingBindingImpl;
import com.zalrotia.common.databinding.ActivitySplashBindingImpl;
import com.zalrotia.common.databinding.ActivityWithdrawalBindingImpl;
import com.zalrotia.common.databinding.ActivityWithdrawalRecordBindingImpl;
import com.zalrotia.common.databinding.AdFlowViewClearToolBindingImpl;
import com.zalrotia.common.databinding.DevelopToolBindingImpl;
import com.zalrotia.common.databinding.DialogAgreementBindingImpl;
import com.zalrotia.common.databinding.DialogAllShortDramasListBindingImpl;
import com.zalrotia.common.databinding.DialogChatGuideBindingImpl;
import com.zalrotia.common.databinding.DialogDeleteConfimBindingImpl;
import com.zalrotia.common.databinding.DialogFakeNetErrorBindingImpl;
import com.zalrotia.common.databinding.DialogGainAdRewardBindingImpl;
import com.zalrotia.common.databinding.DialogHomeAdBannerBindingImpl;
import com.zalrotia.common.databinding.DialogHomeAdImgBindingImpl;
import com.zalrotia.common.databinding.DialogNewUserLinkRedRewardBindingImpl;
import com.zalrotia.common.databinding.DialogNewVersionBindingImpl;
import com.zalrotia.common.databinding.DialogPermissionBindingImpl;
import com.zalrotia.common.databinding.DialogPictureSelectPermissionBindingImpl;
import com.zalrotia.common.databinding.DialogPrivacyPolicyBindingImpl;
import com.zalrotia.common.databinding.DialogPrivacyPolicyRemainBindingImpl;
import com.zalrotia.common.databinding.DialogRedCoinsBtnRewardResultBindingImpl;
import com.zalrotia.common.databinding.DialogRedCoinsRewardResultBindingImpl;
import com.zalrotia.common.databinding.DialogRedPackRewardBindingImpl;
import com.zalrotia.common.databinding.DialogReportBindingImpl;
import com.zalrotia.common.databinding.DialogReportSureBindingImpl;
import com.zalrotia.common.databinding.DialogRewardCoinsBtnResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardCoinsResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardLoadingBindingImpl;
import com.zalrotia.common.databinding.DialogRewardNewUserRedBindingImpl;
import com.zalrotia.common.databinding.DialogRewardRedBtnResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardRedOnlyResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardRedResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardRedRmbResultBindingImpl;
import com.zalrotia.common.databinding.DialogRewardUnlockDramaBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareDoubleBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareExitTipsBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareGainBindingImpl;
import com.zalrotia.common.databinding.DialogRewardWelfareTipsBindingImpl;
import com.zalrotia.common.databinding.DialogScaleImageBindingImpl;
import com.zalrotia.common.databinding.DialogShareBindingImpl;
import com.zalrotia.common.databinding.DialogTixianRmbBindingImpl;
import com.zalrotia.common.databinding.DialogUnlockCoinBindingImpl;
import com.zalrotia.common.databinding.DialogVipRemindTipsBindingImpl;
import com.zalrotia.common.databinding.DialogWaitSpeedBindingImpl;
import com.zalrotia.common.databinding.DialogWaitThroughBindingImpl;
import com.zalrotia.common.databinding.DialogWaitVideoBindingImpl;
import com.zalrotia.common.databinding.DialogWatchVideoFreeBindingImpl;
import com.zalrotia.common.databinding.DialogWatchVideoGetMoneyBindingImpl;
import com.zalrotia.common.databinding.DialogWithdrawalTipsBindingImpl;
import com.zalrotia.common.databinding.DramaHomeBannerListBinderBindingImpl;
import com.zalrotia.common.databinding.FragmentChatBindingImpl;
import com.zalrotia.common.databinding.FragmentDialogPermissionBindingImpl;
import com.zalrotia.common.databinding.FragmentHistoryListBindingImpl;
import com.zalrotia.common.databinding.FragmentOneKeyLoginBindingImpl;
import com.zalrotia.common.databinding.FragmentTabShortVideoBindingImpl;
import com.zalrotia.common.databinding.FragmentTestTagBindingImpl;
import com.zalrotia.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.zalrotia.common.databinding.HaoluDialogQuiteAppBindingImpl;
import com.zalrotia.common.databinding.HaoluDialogUnlockDrama3BindingImpl;
import com.zalrotia.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.zalrotia.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.zalrotia.common.databinding.HaoluFragmentDramaWidgetBindingImpl;
import com.zalrotia.common.databinding.HaoluFragmentQuizBindingImpl;
import com.zalrotia.common.databinding.HaoluFragmentVideoBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaIndexBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaIndexTabBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaListVipBindingImpl;
import com.zalrotia.common.databinding.HaoluItemDramaVideoBindingImpl;
import com.zalrotia.common.databinding.HaoluItemUnlockDramaDialogBindingImpl;
import com.zalrotia.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.zalrotia.common.databinding.HaoluVipDramaFragmentBindingImpl;
import com.zalrotia.common.databinding.ItemChatCustom1BindingImpl;
import com.zalrotia.common.databinding.ItemChatCustom2BindingImpl;
import com.zalrotia.common.databinding.ItemChatCustom3BindingImpl;
import com.zalrotia.common.databinding.ItemChatCustom4BindingImpl;
import com.zalrotia.common.databinding.ItemChatHeadBindingImpl;
import com.zalrotia.common.databinding.ItemChatLeftBindingImpl;
import com.zalrotia.common.databinding.ItemChatRightBindingImpl;
import com.zalrotia.common.databinding.ItemChatType1BindingImpl;
import com.zalrotia.common.databinding.ItemChatType2BindingImpl;
import com.zalrotia.common.databinding.ItemChatType3BindingImpl;
import com.zalrotia.common.databinding.ItemChatType4BindingImpl;
import com.zalrotia.common.databinding.ItemChatType5BindingImpl;
import com.zalrotia.common.databinding.ItemChatType6BindingImpl;
import com.zalrotia.common.databinding.ItemDramaHistoryListBindingImpl;
import com.zalrotia.common.databinding.ItemDramaHomeBannerBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListFeedAdBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListMultipleBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListVipDoubleBindingImpl;
import com.zalrotia.common.databinding.ItemDramaListVipThirdBindingImpl;
import com.zalrotia.common.databinding.ItemEmojiBindingImpl;
import com.zalrotia.common.databinding.ItemFeedAdBindingImpl;
import com.zalrotia.common.databinding.ItemFeedAdByMineBindingImpl;
import com.zalrotia.common.databinding.ItemHistoryTextBindingImpl;
import com.zalrotia.common.databinding.ItemHistoryVideoBindingImpl;
import com.zalrotia.common.databinding.ItemListDramaBinderMultipleBindingImpl;
import com.zalrotia.common.databinding.ItemListDramaBinderSingleBindingImpl;
import com.zalrotia.common.databinding.ItemPtGoodsBindingImpl;
import com.zalrotia.common.databinding.ItemQuizOptionBindingImpl;
import com.zalrotia.common.databinding.ItemRecommendDramaBannerBindingImpl;
import com.zalrotia.common.databinding.ItemRecycleviewEmojiBindingImpl;
import com.zalrotia.common.databinding.ItemReportBindingImpl;
import com.zalrotia.common.databinding.ItemSearchCommVideoBindingImpl;
import com.zalrotia.common.databinding.ItemSearchResultVideoBindingImpl;
import com.zalrotia.common.databinding.ItemShareBindingImpl;
import com.zalrotia.common.databinding.ItemStaffBindingImpl;
import com.zalrotia.common.databinding.ItemTabMineFuncInfoBindingImpl;
import com.zalrotia.common.databinding.ItemWithdrawalLevelBindingImpl;
import com.zalrotia.common.databinding.ItemWithdrawalRecordBindingImpl;
import com.zalrotia.common.databinding.TestBindingImpl;
import com.zalrotia.common.databinding.ViewLayoutQuizBindingImpl;
import com.zalrotia.common.databinding.ViewLayoutTixianConditionBindingImpl;
import com.zalrotia.common.databinding.ViewNetErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves binding classes for the layouts in this module. It maps an R.layout id and the root
 * view's tag to a concrete ViewDataBinding, and it also exposes the reverse tag lookup and the BR
 * id names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 127 with no gaps or repeats, and 0 stays reserved for "not found".
   * The value of each id decides which internalGetViewDataBinding method must hold its case.
   * Renumbering or inserting one therefore means moving cases between methods as well.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHATSTAFFLIST = 2;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYDRAMADETAILFAKE = 4;

  private static final int LAYOUT_ACTIVITYHISTORY = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMINE = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_ACTIVITYSECONDSPLASHAD = 10;

  private static final int LAYOUT_ACTIVITYSETTING = 11;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_ACTIVITYWITHDRAWAL = 13;

  private static final int LAYOUT_ACTIVITYWITHDRAWALRECORD = 14;

  private static final int LAYOUT_ADFLOWVIEWCLEARTOOL = 15;

  private static final int LAYOUT_DEVELOPTOOL = 16;

  private static final int LAYOUT_DIALOGAGREEMENT = 17;

  private static final int LAYOUT_DIALOGALLSHORTDRAMASLIST = 18;

  private static final int LAYOUT_DIALOGCHATGUIDE = 19;

  private static final int LAYOUT_DIALOGDELETECONFIM = 20;

  private static final int LAYOUT_DIALOGFAKENETERROR = 21;

  private static final int LAYOUT_DIALOGGAINADREWARD = 22;

  private static final int LAYOUT_DIALOGHOMEADBANNER = 23;

  private static final int LAYOUT_DIALOGHOMEADIMG = 24;

  private static final int LAYOUT_DIALOGNEWUSERLINKREDREWARD = 25;

  private static final int LAYOUT_DIALOGNEWVERSION = 26;

  private static final int LAYOUT_DIALOGPERMISSION = 27;

  private static final int LAYOUT_DIALOGPICTURESELECTPERMISSION = 28;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 29;

  private static final int LAYOUT_DIALOGPRIVACYPOLICYREMAIN = 30;

  private static final int LAYOUT_DIALOGREDCOINSBTNREWARDRESULT = 31;

  private static final int LAYOUT_DIALOGREDCOINSREWARDRESULT = 32;

  private static final int LAYOUT_DIALOGREDPACKREWARD = 33;

  private static final int LAYOUT_DIALOGREPORT = 34;

  private static final int LAYOUT_DIALOGREPORTSURE = 35;

  private static final int LAYOUT_DIALOGREWARDCOINSBTNRESULT = 36;

  private static final int LAYOUT_DIALOGREWARDCOINSRESULT = 37;

  private static final int LAYOUT_DIALOGREWARDLOADING = 38;

  private static final int LAYOUT_DIALOGREWARDNEWUSERRED = 39;

  private static final int LAYOUT_DIALOGREWARDREDBTNRESULT = 40;

  private static final int LAYOUT_DIALOGREWARDREDONLYRESULT = 41;

  private static final int LAYOUT_DIALOGREWARDREDRESULT = 42;

  private static final int LAYOUT_DIALOGREWARDREDRMBRESULT = 43;

  private static final int LAYOUT_DIALOGREWARDUNLOCKDRAMA = 44;

  private static final int LAYOUT_DIALOGREWARDWELFAREDOUBLE = 45;

  private static final int LAYOUT_DIALOGREWARDWELFAREEXITTIPS = 46;

  private static final int LAYOUT_DIALOGREWARDWELFAREGAIN = 47;

  private static final int LAYOUT_DIALOGREWARDWELFARETIPS = 48;

  private static final int LAYOUT_DIALOGSCALEIMAGE = 49;

  private static final int LAYOUT_DIALOGSHARE = 50;

  private static final int LAYOUT_DIALOGTIXIANRMB = 51;

  private static final int LAYOUT_DIALOGUNLOCKCOIN = 52;

  private static final int LAYOUT_DIALOGVIPREMINDTIPS = 53;

  private static final int LAYOUT_DIALOGWAITSPEED = 54;

  private static final int LAYOUT_DIALOGWAITTHROUGH = 55;

  private static final int LAYOUT_DIALOGWAITVIDEO = 56;

  private static final int LAYOUT_DIALOGWATCHVIDEOFREE = 57;

  private static final int LAYOUT_DIALOGWATCHVIDEOGETMONEY = 58;

  private static final int LAYOUT_DIALOGWITHDRAWALTIPS = 59;

  private static final int LAYOUT_DRAMAHOMEBANNERLISTBINDER = 60;

  private static final int LAYOUT_FRAGMENTCHAT = 61;

  private static final int LAYOUT_FRAGMENTDIALOGPERMISSION = 62;

  private static final int LAYOUT_FRAGMENTHISTORYLIST = 63;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 64;

  private static final int LAYOUT_FRAGMENTTABSHORTVIDEO = 65;

  private static final int LAYOUT_FRAGMENTTESTTAG = 66;

  private static final int LAYOUT_HAOLUACTIVITYDRAMADETAIL = 67;

  private static final int LAYOUT_HAOLUDIALOGQUITEAPP = 68;

  private static final int LAYOUT_HAOLUDIALOGUNLOCKDRAMA3 = 69;

  private static final int LAYOUT_HAOLUDRAMAHOMEFRAGMENT = 70;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERDOUBLE = 71;

  private static final int LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST = 72;

  private static final int LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT = 73;

  private static final int LAYOUT_HAOLUFRAGMENTDRAMAWIDGET = 74;

  private static final int LAYOUT_HAOLUFRAGMENTQUIZ = 75;

  private static final int LAYOUT_HAOLUFRAGMENTVIDEO = 76;

  private static final int LAYOUT_HAOLUITEMDRAMAINDEX = 77;

  private static final int LAYOUT_HAOLUITEMDRAMAINDEXTAB = 78;

  private static final int LAYOUT_HAOLUITEMDRAMALISTDOUBLE = 79;

  private static final int LAYOUT_HAOLUITEMDRAMALISTMULTIPLE = 80;

  private static final int LAYOUT_HAOLUITEMDRAMALISTVIP = 81;

  private static final int LAYOUT_HAOLUITEMDRAMAVIDEO = 82;

  private static final int LAYOUT_HAOLUITEMUNLOCKDRAMADIALOG = 83;

  private static final int LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG = 84;

  private static final int LAYOUT_HAOLUVIPDRAMAFRAGMENT = 85;

  private static final int LAYOUT_ITEMCHATCUSTOM1 = 86;

  private static final int LAYOUT_ITEMCHATCUSTOM2 = 87;

  private static final int LAYOUT_ITEMCHATCUSTOM3 = 88;

  private static final int LAYOUT_ITEMCHATCUSTOM4 = 89;

  private static final int LAYOUT_ITEMCHATHEAD = 90;

  private static final int LAYOUT_ITEMCHATLEFT = 91;

  private static final int LAYOUT_ITEMCHATRIGHT = 92;

  private static final int LAYOUT_ITEMCHATTYPE1 = 93;

  private static final int LAYOUT_ITEMCHATTYPE2 = 94;

  private static final int LAYOUT_ITEMCHATTYPE3 = 95;

  private static final int LAYOUT_ITEMCHATTYPE4 = 96;

  private static final int LAYOUT_ITEMCHATTYPE5 = 97;

  private static final int LAYOUT_ITEMCHATTYPE6 = 98;

  private static final int LAYOUT_ITEMDRAMAHISTORYLIST = 99;

  private static final int LAYOUT_ITEMDRAMAHOMEBANNER = 100;

  private static final int LAYOUT_ITEMDRAMALISTFEEDAD = 101;

  private static final int LAYOUT_ITEMDRAMALISTMULTIPLE = 102;

  private static final int LAYOUT_ITEMDRAMALISTVIPDOUBLE = 103;

  private static final int LAYOUT_ITEMDRAMALISTVIPTHIRD = 104;

  private static final int LAYOUT_ITEMEMOJI = 105;

  private static final int LAYOUT_ITEMFEEDAD = 106;

  private static final int LAYOUT_ITEMFEEDADBYMINE = 107;

  private static final int LAYOUT_ITEMHISTORYTEXT = 108;

  private static final int LAYOUT_ITEMHISTORYVIDEO = 109;

  private static final int LAYOUT_ITEMLISTDRAMABINDERMULTIPLE = 110;

  private static final int LAYOUT_ITEMLISTDRAMABINDERSINGLE = 111;

  private static final int LAYOUT_ITEMPTGOODS = 112;

  private static final int LAYOUT_ITEMQUIZOPTION = 113;

  private static final int LAYOUT_ITEMRECOMMENDDRAMABANNER = 114;

  private static final int LAYOUT_ITEMRECYCLEVIEWEMOJI = 115;

  private static final int LAYOUT_ITEMREPORT = 116;

  private static final int LAYOUT_ITEMSEARCHCOMMVIDEO = 117;

  private static final int LAYOUT_ITEMSEARCHRESULTVIDEO = 118;

  private static final int LAYOUT_ITEMSHARE = 119;

  private static final int LAYOUT_ITEMSTAFF = 120;

  private static final int LAYOUT_ITEMTABMINEFUNCINFO = 121;

  private static final int LAYOUT_ITEMWITHDRAWALLEVEL = 122;

  private static final int LAYOUT_ITEMWITHDRAWALRECORD = 123;

  private static final int LAYOUT_TEST = 124;

  private static final int LAYOUT_VIEWLAYOUTQUIZ = 125;

  private static final int LAYOUT_VIEWLAYOUTTIXIANCONDITION = 126;

  private static final int LAYOUT_VIEWNETERROR = 127;

  /**
   * Maps an R.layout id to the internal id used by the switch methods. The initial capacity of 127
   * matches the number of puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(127);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_staff_list, LAYOUT_ACTIVITYCHATSTAFFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_detail_fake, LAYOUT_ACTIVITYDRAMADETAILFAKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_second_splash_ad, LAYOUT_ACTIVITYSECONDSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdrawal_record, LAYOUT_ACTIVITYWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_flow_view_clear_tool, LAYOUT_ADFLOWVIEWCLEARTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.develop_tool, LAYOUT_DEVELOPTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_short_dramas_list, LAYOUT_DIALOGALLSHORTDRAMASLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_guide, LAYOUT_DIALOGCHATGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_confim, LAYOUT_DIALOGDELETECONFIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fake_net_error, LAYOUT_DIALOGFAKENETERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gain_ad_reward, LAYOUT_DIALOGGAINADREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_ad_banner, LAYOUT_DIALOGHOMEADBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_ad_img, LAYOUT_DIALOGHOMEADIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user_link_red_reward, LAYOUT_DIALOGNEWUSERLINKREDREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_version, LAYOUT_DIALOGNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picture_select_permission, LAYOUT_DIALOGPICTURESELECTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy_remain, LAYOUT_DIALOGPRIVACYPOLICYREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_coins_btn_reward_result, LAYOUT_DIALOGREDCOINSBTNREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_coins_reward_result, LAYOUT_DIALOGREDCOINSREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_red_pack_reward, LAYOUT_DIALOGREDPACKREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_sure, LAYOUT_DIALOGREPORTSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_coins_btn_result, LAYOUT_DIALOGREWARDCOINSBTNRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_coins_result, LAYOUT_DIALOGREWARDCOINSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_loading, LAYOUT_DIALOGREWARDLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_new_user_red, LAYOUT_DIALOGREWARDNEWUSERRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_red_btn_result, LAYOUT_DIALOGREWARDREDBTNRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_red_only_result, LAYOUT_DIALOGREWARDREDONLYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_red_result, LAYOUT_DIALOGREWARDREDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_red_rmb_result, LAYOUT_DIALOGREWARDREDRMBRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_unlock_drama, LAYOUT_DIALOGREWARDUNLOCKDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_double, LAYOUT_DIALOGREWARDWELFAREDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_exit_tips, LAYOUT_DIALOGREWARDWELFAREEXITTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_gain, LAYOUT_DIALOGREWARDWELFAREGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_welfare_tips, LAYOUT_DIALOGREWARDWELFARETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scale_image, LAYOUT_DIALOGSCALEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tixian_rmb, LAYOUT_DIALOGTIXIANRMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_coin, LAYOUT_DIALOGUNLOCKCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_remind_tips, LAYOUT_DIALOGVIPREMINDTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_speed, LAYOUT_DIALOGWAITSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_through, LAYOUT_DIALOGWAITTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wait_video, LAYOUT_DIALOGWAITVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_video_free, LAYOUT_DIALOGWATCHVIDEOFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_video_get_money, LAYOUT_DIALOGWATCHVIDEOGETMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdrawal_tips, LAYOUT_DIALOGWITHDRAWALTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drama_home_banner_list_binder, LAYOUT_DRAMAHOMEBANNERLISTBINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_permission, LAYOUT_FRAGMENTDIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_list, LAYOUT_FRAGMENTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_key_login, LAYOUT_FRAGMENTONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_short_video, LAYOUT_FRAGMENTTABSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_tag, LAYOUT_FRAGMENTTESTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_activity_drama_detail, LAYOUT_HAOLUACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_dialog_quite_app, LAYOUT_HAOLUDIALOGQUITEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_dialog_unlock_drama3, LAYOUT_HAOLUDIALOGUNLOCKDRAMA3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_home_fragment, LAYOUT_HAOLUDRAMAHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_double, LAYOUT_HAOLUDRAMALISTBINDERDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_list_binder_multiple_first, LAYOUT_HAOLUDRAMALISTBINDERMULTIPLEFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_drama_video_list_fragment, LAYOUT_HAOLUDRAMAVIDEOLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_fragment_drama_widget, LAYOUT_HAOLUFRAGMENTDRAMAWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_fragment_quiz, LAYOUT_HAOLUFRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_fragment_video, LAYOUT_HAOLUFRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_index, LAYOUT_HAOLUITEMDRAMAINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_index_tab, LAYOUT_HAOLUITEMDRAMAINDEXTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_double, LAYOUT_HAOLUITEMDRAMALISTDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_multiple, LAYOUT_HAOLUITEMDRAMALISTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_list_vip, LAYOUT_HAOLUITEMDRAMALISTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_drama_video, LAYOUT_HAOLUITEMDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_item_unlock_drama_dialog, LAYOUT_HAOLUITEMUNLOCKDRAMADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_pause_drama_play_dialog, LAYOUT_HAOLUPAUSEDRAMAPLAYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.haolu_vip_drama_fragment, LAYOUT_HAOLUVIPDRAMAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_custom_1, LAYOUT_ITEMCHATCUSTOM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_custom_2, LAYOUT_ITEMCHATCUSTOM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_custom_3, LAYOUT_ITEMCHATCUSTOM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_custom_4, LAYOUT_ITEMCHATCUSTOM4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_head, LAYOUT_ITEMCHATHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_1, LAYOUT_ITEMCHATTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_2, LAYOUT_ITEMCHATTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_3, LAYOUT_ITEMCHATTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_4, LAYOUT_ITEMCHATTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_5, LAYOUT_ITEMCHATTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_type_6, LAYOUT_ITEMCHATTYPE6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_history_list, LAYOUT_ITEMDRAMAHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_home_banner, LAYOUT_ITEMDRAMAHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_feed_ad, LAYOUT_ITEMDRAMALISTFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_multiple, LAYOUT_ITEMDRAMALISTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_vip_double, LAYOUT_ITEMDRAMALISTVIPDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drama_list_vip_third, LAYOUT_ITEMDRAMALISTVIPTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji, LAYOUT_ITEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_ad_by_mine, LAYOUT_ITEMFEEDADBYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_text, LAYOUT_ITEMHISTORYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_video, LAYOUT_ITEMHISTORYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_drama_binder_multiple, LAYOUT_ITEMLISTDRAMABINDERMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_drama_binder_single, LAYOUT_ITEMLISTDRAMABINDERSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pt_goods, LAYOUT_ITEMPTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quiz_option, LAYOUT_ITEMQUIZOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_drama_banner, LAYOUT_ITEMRECOMMENDDRAMABANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycleview_emoji, LAYOUT_ITEMRECYCLEVIEWEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report, LAYOUT_ITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_comm_video, LAYOUT_ITEMSEARCHCOMMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_video, LAYOUT_ITEMSEARCHRESULTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_staff, LAYOUT_ITEMSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab_mine_func_info, LAYOUT_ITEMTABMINEFUNCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdrawal_level, LAYOUT_ITEMWITHDRAWALLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdrawal_record, LAYOUT_ITEMWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test, LAYOUT_TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_layout_quiz, LAYOUT_VIEWLAYOUTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_layout_tixian_condition, LAYOUT_VIEWLAYOUTTIXIANCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_net_error, LAYOUT_VIEWNETERROR);
  }

  /**
   * Handles internal ids 1 to 50. A matching tag produces the binding class for that layout. A
   * wrong tag throws, and an id outside this range falls through to null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is the receiver of equals, so a tag that is not a String, or does not match,
        // just fails the check without a ClassCastException. The trailing "_0" is part of the
        // required tag.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // Reaching here means the layout id is known but the view's tag names a different or
        // unknown variant. The message includes the received tag to help trace the mismatch.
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
      case  LAYOUT_ACTIVITYDRAMADETAILFAKE: {
        if ("layout/activity_drama_detail_fake_0".equals(tag)) {
          return new ActivityDramaDetailFakeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drama_detail_fake is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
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
      case  LAYOUT_DIALOGDELETECONFIM: {
        if ("layout/dialog_delete_confim_0".equals(tag)) {
          return new DialogDeleteConfimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_confim is invalid. Received: " + tag);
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
      case  LAYOUT_DIALOGNEWVERSION: {
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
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
      case  LAYOUT_DIALOGREWARDREDRMBRESULT: {
        if ("layout/dialog_reward_red_rmb_result_0".equals(tag)) {
          return new DialogRewardRedRmbResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_red_rmb_result is invalid. Received: " + tag);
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
      case  LAYOUT_DIALOGREWARDWELFAREGAIN: {
        if ("layout/dialog_reward_welfare_gain_0".equals(tag)) {
          return new DialogRewardWelfareGainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_welfare_gain is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDWELFARETIPS: {
        if ("layout/dialog_reward_welfare_tips_0".equals(tag)) {
          return new DialogRewardWelfareTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_welfare_tips is invalid. Received: " + tag);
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
    }
    // Reached only when internalId is not one of the 50 cases above. That happens when the caller
    // passes an id from a different block.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, from LAYOUT_DIALOGTIXIANRMB through
   * LAYOUT_ITEMDRAMAHOMEBANNER. The tag rules are the same as in internalGetViewDataBinding0.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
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
      case  LAYOUT_DIALOGWATCHVIDEOGETMONEY: {
        if ("layout/dialog_watch_video_get_money_0".equals(tag)) {
          return new DialogWatchVideoGetMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_video_get_money is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWITHDRAWALTIPS: {
        if ("layout/dialog_withdrawal_tips_0".equals(tag)) {
          return new DialogWithdrawalTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_withdrawal_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAMAHOMEBANNERLISTBINDER: {
        if ("layout/drama_home_banner_list_binder_0".equals(tag)) {
          return new DramaHomeBannerListBinderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for drama_home_banner_list_binder is invalid. Received: " + tag);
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
      case  LAYOUT_FRAGMENTHISTORYLIST: {
        if ("layout/fragment_history_list_0".equals(tag)) {
          return new FragmentHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONEKEYLOGIN: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABSHORTVIDEO: {
        if ("layout/fragment_tab_short_video_0".equals(tag)) {
          return new FragmentTabShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_short_video is invalid. Received: " + tag);
      }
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
      case  LAYOUT_HAOLUVIPDRAMAFRAGMENT: {
        if ("layout/haolu_vip_drama_fragment_0".equals(tag)) {
          return new HaoluVipDramaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for haolu_vip_drama_fragment is invalid. Received: " + tag);
      }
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
      case  LAYOUT_ITEMDRAMAHOMEBANNER: {
        if ("layout/item_drama_home_banner_0".equals(tag)) {
          return new ItemDramaHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_home_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for internal ids outside 51 to 100.
    return null;
  }

  /**
   * Handles internal ids 101 to 127, from LAYOUT_ITEMDRAMALISTFEEDAD through LAYOUT_VIEWNETERROR.
   * This block has 27 cases because it is the last partial block of 50.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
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
      case  LAYOUT_ITEMHISTORYTEXT: {
        if ("layout/item_history_text_0".equals(tag)) {
          return new ItemHistoryTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_text is invalid. Received: " + tag);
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
      case  LAYOUT_ITEMRECOMMENDDRAMABANNER: {
        if ("layout/item_recommend_drama_banner_0".equals(tag)) {
          return new ItemRecommendDramaBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_drama_banner is invalid. Received: " + tag);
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
      case  LAYOUT_ITEMSEARCHRESULTVIDEO: {
        if ("layout/item_search_result_video_0".equals(tag)) {
          return new ItemSearchResultVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
      }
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
      case  LAYOUT_VIEWNETERROR: {
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      }
    }
    // Reached only for internal ids outside 101 to 127.
    return null;
  }

  /**
   * Returns the binding for a single-root view. It returns null when this module does not own the
   * layout id. It throws when the view has no tag or the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, which is why internal ids start at
    // 1. A result of 0 means this module does not own the layout, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts registered in INTERNAL_LAYOUT_ID_LOOKUP get past this check. Any other layout
    // id gives null, and the tag is not read.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant the view was inflated from, such as
      // "layout/activity_main_0". Every case compares it against exactly one string.
      final Object tag = view.getTag();
      // A missing tag fails with a RuntimeException before any dispatch. It never reaches the
      // per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks which of the three switch methods holds the case, in blocks of 50 internal ids. Ids
      // 1 to 50 go to block 0, 51 to 100 to block 1, and 101 to 127 to block 2. For example,
      // LAYOUT_DIALOGSHARE is 50 and gives (50-1)/50 = 0, while LAYOUT_DIALOGTIXIANRMB is 51 and
      // gives 50/50 = 1. A new layout's case must go in the method that matches its block.
      // Otherwise that method's switch misses it and the call returns null without any error.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // A null result here means "not handled by this mapper". It does not mean a binding failed.
    return null;
  }

  /**
   * Overload for layouts inflated into several root views. Only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is never read on an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other views are not read here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a registered layout whose first view has no tag throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every block returns null, so for each layout in this table the array overload yields no
      // binding. Its only observable effects are the null-tag exception and the null result.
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
   * Reverse lookup from a tag string such as "layout/item_share_0" to its R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. HashMap.get would accept null, but no null
    // key is stored here.
    if (tag == null) {
      return 0;
    }
    // Tags missing from InnerLayoutIdLookup give 0 as well, so callers cannot tell a null tag from
    // an unknown one.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zalrotia.vest.DataBinderMapperImpl());
    result.add(new com.zalrotia.xtheme.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for BR ids 0 to 4, used by convertBrIdToString. Id 0 is "_all". The others are the
   * variable names used in the layouts, such as "item", "viewModel" and "vm".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "luckGoodsItem");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Tag string to R.layout id, used by getLayoutId. Each key must be exactly the string that the
   * matching case in the switch methods compares against. Otherwise getLayoutId and getDataBinder
   * disagree about the same layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(127);

    static {
      // Keys follow "layout/" + layout name + "_0", the same pattern the tag checks above expect.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_chat_staff_list_0", R.layout.activity_chat_staff_list);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_drama_detail_fake_0", R.layout.activity_drama_detail_fake);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_second_splash_ad_0", R.layout.activity_second_splash_ad);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
      sKeys.put("layout/activity_withdrawal_record_0", R.layout.activity_withdrawal_record);
      sKeys.put("layout/ad_flow_view_clear_tool_0", R.layout.ad_flow_view_clear_tool);
      sKeys.put("layout/develop_tool_0", R.layout.develop_tool);
      sKeys.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      sKeys.put("layout/dialog_all_short_dramas_list_0", R.layout.dialog_all_short_dramas_list);
      sKeys.put("layout/dialog_chat_guide_0", R.layout.dialog_chat_guide);
      sKeys.put("layout/dialog_delete_confim_0", R.layout.dialog_delete_confim);
      sKeys.put("layout/dialog_fake_net_error_0", R.layout.dialog_fake_net_error);
      sKeys.put("layout/dialog_gain_ad_reward_0", R.layout.dialog_gain_ad_reward);
      sKeys.put("layout/dialog_home_ad_banner_0", R.layout.dialog_home_ad_banner);
      sKeys.put("layout/dialog_home_ad_img_0", R.layout.dialog_home_ad_img);
      sKeys.put("layout/dialog_new_user_link_red_reward_0", R.layout.dialog_new_user_link_red_reward);
      sKeys.put("layout/dialog_new_version_0", R.layout.dialog_new_version);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_picture_select_permission_0", R.layout.dialog_picture_select_permission);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_privacy_policy_remain_0", R.layout.dialog_privacy_policy_remain);
      sKeys.put("layout/dialog_red_coins_btn_reward_result_0", R.layout.dialog_red_coins_btn_reward_result);
      sKeys.put("layout/dialog_red_coins_reward_result_0", R.layout.dialog_red_coins_reward_result);
      sKeys.put("layout/dialog_red_pack_reward_0", R.layout.dialog_red_pack_reward);
      sKeys.put("layout/dialog_report_0", R.layout.dialog_report);
      sKeys.put("layout/dialog_report_sure_0", R.layout.dialog_report_sure);
      sKeys.put("layout/dialog_reward_coins_btn_result_0", R.layout.dialog_reward_coins_btn_result);
      sKeys.put("layout/dialog_reward_coins_result_0", R.layout.dialog_reward_coins_result);
      sKeys.put("layout/dialog_reward_loading_0", R.layout.dialog_reward_loading);
      sKeys.put("layout/dialog_reward_new_user_red_0", R.layout.dialog_reward_new_user_red);
      sKeys.put("layout/dialog_reward_red_btn_result_0", R.layout.dialog_reward_red_btn_result);
      sKeys.put("layout/dialog_reward_red_only_result_0", R.layout.dialog_reward_red_only_result);
      sKeys.put("layout/dialog_reward_red_result_0", R.layout.dialog_reward_red_result);
      sKeys.put("layout/dialog_reward_red_rmb_result_0", R.layout.dialog_reward_red_rmb_result);
      sKeys.put("layout/dialog_reward_unlock_drama_0", R.layout.dialog_reward_unlock_drama);
      sKeys.put("layout/dialog_reward_welfare_double_0", R.layout.dialog_reward_welfare_double);
      sKeys.put("layout/dialog_reward_welfare_exit_tips_0", R.layout.dialog_reward_welfare_exit_tips);
      sKeys.put("layout/dialog_reward_welfare_gain_0", R.layout.dialog_reward_welfare_gain);
      sKeys.put("layout/dialog_reward_welfare_tips_0", R.layout.dialog_reward_welfare_tips);
      sKeys.put("layout/dialog_scale_image_0", R.layout.dialog_scale_image);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_tixian_rmb_0", R.layout.dialog_tixian_rmb);
      sKeys.put("layout/dialog_unlock_coin_0", R.layout.dialog_unlock_coin);
      sKeys.put("layout/dialog_vip_remind_tips_0", R.layout.dialog_vip_remind_tips);
      sKeys.put("layout/dialog_wait_speed_0", R.layout.dialog_wait_speed);
      sKeys.put("layout/dialog_wait_through_0", R.layout.dialog_wait_through);
      sKeys.put("layout/dialog_wait_video_0", R.layout.dialog_wait_video);
      sKeys.put("layout/dialog_watch_video_free_0", R.layout.dialog_watch_video_free);
      sKeys.put("layout/dialog_watch_video_get_money_0", R.layout.dialog_watch_video_get_money);
      sKeys.put("layout/dialog_withdrawal_tips_0", R.layout.dialog_withdrawal_tips);
      sKeys.put("layout/drama_home_banner_list_binder_0", R.layout.drama_home_banner_list_binder);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_dialog_permission_0", R.layout.fragment_dialog_permission);
      sKeys.put("layout/fragment_history_list_0", R.layout.fragment_history_list);
      sKeys.put("layout/fragment_one_key_login_0", R.layout.fragment_one_key_login);
      sKeys.put("layout/fragment_tab_short_video_0", R.layout.fragment_tab_short_video);
      sKeys.put("layout/fragment_test_tag_0", R.layout.fragment_test_tag);
      sKeys.put("layout/haolu_activity_drama_detail_0", R.layout.haolu_activity_drama_detail);
      sKeys.put("layout/haolu_dialog_quite_app_0", R.layout.haolu_dialog_quite_app);
      sKeys.put("layout/haolu_dialog_unlock_drama3_0", R.layout.haolu_dialog_unlock_drama3);
      sKeys.put("layout/haolu_drama_home_fragment_0", R.layout.haolu_drama_home_fragment);
      sKeys.put("layout/haolu_drama_list_binder_double_0", R.layout.haolu_drama_list_binder_double);
      sKeys.put("layout/haolu_drama_list_binder_multiple_first_0", R.layout.haolu_drama_list_binder_multiple_first);
      sKeys.put("layout/haolu_drama_video_list_fragment_0", R.layout.haolu_drama_video_list_fragment);
      sKeys.put("layout/haolu_fragment_drama_widget_0", R.layout.haolu_fragment_drama_widget);
      sKeys.put("layout/haolu_fragment_quiz_0", R.layout.haolu_fragment_quiz);
      sKeys.put("layout/haolu_fragment_video_0", R.layout.haolu_fragment_video);
      sKeys.put("layout/haolu_item_drama_index_0", R.layout.haolu_item_drama_index);
      sKeys.put("layout/haolu_item_drama_index_tab_0", R.layout.haolu_item_drama_index_tab);
      sKeys.put("layout/haolu_item_drama_list_double_0", R.layout.haolu_item_drama_list_double);
      sKeys.put("layout/haolu_item_drama_list_multiple_0", R.layout.haolu_item_drama_list_multiple);
      sKeys.put("layout/haolu_item_drama_list_vip_0", R.layout.haolu_item_drama_list_vip);
      sKeys.put("layout/haolu_item_drama_video_0", R.layout.haolu_item_drama_video);
      sKeys.put("layout/haolu_item_unlock_drama_dialog_0", R.layout.haolu_item_unlock_drama_dialog);
      sKeys.put("layout/haolu_pause_drama_play_dialog_0", R.layout.haolu_pause_drama_play_dialog);
      sKeys.put("layout/haolu_vip_drama_fragment_0", R.layout.haolu_vip_drama_fragment);
      sKeys.put("layout/item_chat_custom_1_0", R.layout.item_chat_custom_1);
      sKeys.put("layout/item_chat_custom_2_0", R.layout.item_chat_custom_2);
      sKeys.put("layout/item_chat_custom_3_0", R.layout.item_chat_custom_3);
      sKeys.put("layout/item_chat_custom_4_0", R.layout.item_chat_custom_4);
      sKeys.put("layout/item_chat_head_0", R.layout.item_chat_head);
      sKeys.put("layout/item_chat_left_0", R.layout.item_chat_left);
      sKeys.put("layout/item_chat_right_0", R.layout.item_chat_right);
      sKeys.put("layout/item_chat_type_1_0", R.layout.item_chat_type_1);
      sKeys.put("layout/item_chat_type_2_0", R.layout.item_chat_type_2);
      sKeys.put("layout/item_chat_type_3_0", R.layout.item_chat_type_3);
      sKeys.put("layout/item_chat_type_4_0", R.layout.item_chat_type_4);
      sKeys.put("layout/item_chat_type_5_0", R.layout.item_chat_type_5);
      sKeys.put("layout/item_chat_type_6_0", R.layout.item_chat_type_6);
      sKeys.put("layout/item_drama_history_list_0", R.layout.item_drama_history_list);
      sKeys.put("layout/item_drama_home_banner_0", R.layout.item_drama_home_banner);
      sKeys.put("layout/item_drama_list_feed_ad_0", R.layout.item_drama_list_feed_ad);
      sKeys.put("layout/item_drama_list_multiple_0", R.layout.item_drama_list_multiple);
      sKeys.put("layout/item_drama_list_vip_double_0", R.layout.item_drama_list_vip_double);
      sKeys.put("layout/item_drama_list_vip_third_0", R.layout.item_drama_list_vip_third);
      sKeys.put("layout/item_emoji_0", R.layout.item_emoji);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_ad_by_mine_0", R.layout.item_feed_ad_by_mine);
      sKeys.put("layout/item_history_text_0", R.layout.item_history_text);
      sKeys.put("layout/item_history_video_0", R.layout.item_history_video);
      sKeys.put("layout/item_list_drama_binder_multiple_0", R.layout.item_list_drama_binder_multiple);
      sKeys.put("layout/item_list_drama_binder_single_0", R.layout.item_list_drama_binder_single);
      sKeys.put("layout/item_pt_goods_0", R.layout.item_pt_goods);
      sKeys.put("layout/item_quiz_option_0", R.layout.item_quiz_option);
      sKeys.put("layout/item_recommend_drama_banner_0", R.layout.item_recommend_drama_banner);
      sKeys.put("layout/item_recycleview_emoji_0", R.layout.item_recycleview_emoji);
      sKeys.put("layout/item_report_0", R.layout.item_report);
      sKeys.put("layout/item_search_comm_video_0", R.layout.item_search_comm_video);
      sKeys.put("layout/item_search_result_video_0", R.layout.item_search_result_video);
      sKeys.put("layout/item_share_0", R.layout.item_share);
      sKeys.put("layout/item_staff_0", R.layout.item_staff);
      sKeys.put("layout/item_tab_mine_func_info_0", R.layout.item_tab_mine_func_info);
      sKeys.put("layout/item_withdrawal_level_0", R.layout.item_withdrawal_level);
      sKeys.put("layout/item_withdrawal_record_0", R.layout.item_withdrawal_record);
      sKeys.put("layout/test_0", R.layout.test);
      sKeys.put("layout/view_layout_quiz_0", R.layout.view_layout_quiz);
      sKeys.put("layout/view_layout_tixian_condition_0", R.layout.view_layout_tixian_condition);
      sKeys.put("layout/view_net_error_0", R.layout.view_net_error);
    }
  }
}
