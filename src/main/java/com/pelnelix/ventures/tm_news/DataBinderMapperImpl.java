/*
 * Maps layout resource ids to the data-binding classes for this package's layouts, and builds the
 * right binding for an inflated root view. getDataBinder first turns the R.layout id into a local
 * number from 1 to 67 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag names
 * that same layout and constructs the matching BindingImpl, handing numbers above 50 to
 * internalGetViewDataBinding1. getLayoutId runs the other way, from a tag string back to an
 * R.layout id, and convertBrIdToString resolves binding-variable ids through a one-entry table.
 * collectDependencies names three further mappers, and every lookup here answers null or 0 rather
 * than throwing when a layout is not listed.
 */
package com.pelnelix.ventures.tm_news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnelix.ventures.tm_news.databinding.ActivityNewsChangeLbsRegionBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsCommentDetailV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsPreviewVideoBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityNewsSelectCoverByVideoBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityPublishEntranceBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityPublishVideoV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ActivityRecordVideoBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ArticleSupplyInfoBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.DialogLongPressCommentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.DialogNewsVerticalSlideV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.DialogReportCommentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.DialogSavePictureBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.DialogTopPublishEntranceBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.FragmentCameraBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.FragmentCommentDialogBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.FragmentCommentListBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.FragmentCreatorClassLabelBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.FragmentNewsLetterBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder32BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder40BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder41BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder42BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder43BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.Holder44BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HolderNoPictureStyleBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HolderSecondHeadV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HolderVideoStyleBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HolderdefaultstyleBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.HoldersubscriblestyleBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemApplicationParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentChildBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentFooterBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemCommentParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemCompositeMatrixBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemFastNewsBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRollApplicationBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationBoxBlockBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationBoxListBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationBoxParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationNewsChildBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationNewsParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemRotationNewsParentV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSlideCardParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSlideCardUptBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSlideCardWidBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialChildBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialListBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSpecialParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSquareRotationBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryChildBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryListBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemSubscribeCategoryParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemThreePictureCardChildBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.ItemThreePictureCardParentBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutArticleDetailAuthorBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutCommonNewsBottomBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsAudioPlayerFloatWindowBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsLbsTopStyle1BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutNewsLbsTopStyle2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationIconBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.LayoutVideoDurationViewBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.NewsItemDoubleVerticalImageBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.NewsItemVideo1BigImageV3BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.NewsItemVideo2DoubleImageV2BindingImpl;
import com.pelnelix.ventures.tm_news.databinding.RvBanner3picBindingImpl;
import com.pelnelix.ventures.tm_news.databinding.RvBannerPicBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and is built when the class or one of its nested holders is first
 * initialized. Instances carry no fields of their own, so any number of instances share the same
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. 0
   * therefore means that the layout id is not one of this package's layouts.
   */
  private static final int LAYOUT_ACTIVITYNEWSCHANGELBSREGION = 1;

  private static final int LAYOUT_ACTIVITYNEWSCOMMENTDETAILV2 = 2;

  private static final int LAYOUT_ACTIVITYNEWSPREVIEWVIDEO = 3;

  private static final int LAYOUT_ACTIVITYNEWSSELECTCOVERBYVIDEO = 4;

  private static final int LAYOUT_ACTIVITYPUBLISHENTRANCE = 5;

  private static final int LAYOUT_ACTIVITYPUBLISHVIDEOV2 = 6;

  private static final int LAYOUT_ACTIVITYRECORDVIDEO = 7;

  private static final int LAYOUT_ARTICLESUPPLYINFO = 8;

  private static final int LAYOUT_DIALOGLONGPRESSCOMMENT = 9;

  private static final int LAYOUT_DIALOGNEWSVERTICALSLIDEV2 = 10;

  private static final int LAYOUT_DIALOGREPORTCOMMENT = 11;

  private static final int LAYOUT_DIALOGSAVEPICTURE = 12;

  private static final int LAYOUT_DIALOGTOPPUBLISHENTRANCE = 13;

  private static final int LAYOUT_FRAGMENTCAMERA = 14;

  private static final int LAYOUT_FRAGMENTCOMMENTDIALOG = 15;

  private static final int LAYOUT_FRAGMENTCOMMENTLIST = 16;

  private static final int LAYOUT_FRAGMENTCREATORCLASSLABEL = 17;

  private static final int LAYOUT_FRAGMENTNEWSLETTER = 18;

  /**
   * holder32 and holder40 to holder44 (19 to 24) are resource names as they stand; their numbers
   * follow the same ordering as every other constant.
   */
  private static final int LAYOUT_HOLDER32 = 19;

  private static final int LAYOUT_HOLDER40 = 20;

  private static final int LAYOUT_HOLDER41 = 21;

  private static final int LAYOUT_HOLDER42 = 22;

  private static final int LAYOUT_HOLDER43 = 23;

  private static final int LAYOUT_HOLDER44 = 24;

  private static final int LAYOUT_HOLDERNOPICTURESTYLE = 25;

  private static final int LAYOUT_HOLDERSECONDHEAD = 26;

  private static final int LAYOUT_HOLDERSECONDHEADV2 = 27;

  private static final int LAYOUT_HOLDERVIDEOSTYLE = 28;

  /**
   * holderdefaultstyle gets 29 after holder_video_style at 28 because the numbers follow the
   * character order of the resource names, and '_' sorts before 'd'.
   */
  private static final int LAYOUT_HOLDERDEFAULTSTYLE = 29;

  private static final int LAYOUT_HOLDERSUBSCRIBLESTYLE = 30;

  private static final int LAYOUT_ITEMAPPLICATIONPARENT = 31;

  private static final int LAYOUT_ITEMCOMMENTCHILD = 32;

  private static final int LAYOUT_ITEMCOMMENTFOOTER = 33;

  private static final int LAYOUT_ITEMCOMMENTPARENT = 34;

  private static final int LAYOUT_ITEMCOMPOSITEMATRIX = 35;

  private static final int LAYOUT_ITEMFASTNEWS = 36;

  private static final int LAYOUT_ITEMROLLAPPLICATION = 37;

  private static final int LAYOUT_ITEMROTATIONBOXBLOCK = 38;

  private static final int LAYOUT_ITEMROTATIONBOXLIST = 39;

  private static final int LAYOUT_ITEMROTATIONBOXPARENT = 40;

  private static final int LAYOUT_ITEMROTATIONNEWSCHILD = 41;

  private static final int LAYOUT_ITEMROTATIONNEWSPARENT = 42;

  private static final int LAYOUT_ITEMROTATIONNEWSPARENTV2 = 43;

  private static final int LAYOUT_ITEMSLIDECARDPARENT = 44;

  private static final int LAYOUT_ITEMSLIDECARDUPT = 45;

  private static final int LAYOUT_ITEMSLIDECARDWID = 46;

  private static final int LAYOUT_ITEMSPECIALCHILD = 47;

  private static final int LAYOUT_ITEMSPECIALLIST = 48;

  private static final int LAYOUT_ITEMSPECIALPARENT = 49;

  /**
   * 50 is the last number that the switch in getDataBinder handles itself. Every constant above it
   * is matched only in internalGetViewDataBinding1, so a new constant has to be added to the
   * switch that covers its value.
   */
  private static final int LAYOUT_ITEMSQUAREROTATION = 50;

  /**
   * From here to 67 the layouts are resolved only in internalGetViewDataBinding1. For example, 51
   * finds no case in the first switch, drops through it and is matched there.
   */
  private static final int LAYOUT_ITEMSUBSCRIBECATEGORYCHILD = 51;

  private static final int LAYOUT_ITEMSUBSCRIBECATEGORYLIST = 52;

  private static final int LAYOUT_ITEMSUBSCRIBECATEGORYPARENT = 53;

  private static final int LAYOUT_ITEMTHREEPICTURECARDCHILD = 54;

  private static final int LAYOUT_ITEMTHREEPICTURECARDPARENT = 55;

  private static final int LAYOUT_LAYOUTARTICLEDETAILAUTHOR = 56;

  private static final int LAYOUT_LAYOUTCOMMONNEWSBOTTOM = 57;

  private static final int LAYOUT_LAYOUTNEWSAUDIOPLAYERFLOATWINDOW = 58;

  private static final int LAYOUT_LAYOUTNEWSLBSTOPSTYLE1 = 59;

  private static final int LAYOUT_LAYOUTNEWSLBSTOPSTYLE2 = 60;

  private static final int LAYOUT_LAYOUTVIDEODURATIONICON = 61;

  private static final int LAYOUT_LAYOUTVIDEODURATIONVIEW = 62;

  private static final int LAYOUT_NEWSITEMDOUBLEVERTICALIMAGE = 63;

  private static final int LAYOUT_NEWSITEMVIDEO1BIGIMAGEV3 = 64;

  private static final int LAYOUT_NEWSITEMVIDEO2DOUBLEIMAGEV2 = 65;

  private static final int LAYOUT_RVBANNER3PIC = 66;

  /**
   * 67 is the highest number and equals the entry count of both lookup tables. The constants, the
   * tables and the switch cases have to list the same layouts; otherwise a layout maps to a number
   * that no switch handles, and getDataBinder returns null for it.
   */
  private static final int LAYOUT_RVBANNERPIC = 67;

  /**
   * Keyed by R.layout id, with the local constant as the value. The initial capacity of 67 matches
   * the number of put calls below, so the array need not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // The switches below case on the small local constants, so every layout handled there needs
    // its own put here. A layout missing from this block is looked up as 0, and getDataBinder
    // returns null for it without checking the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_change_lbs_region, LAYOUT_ACTIVITYNEWSCHANGELBSREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_comment_detail_v2, LAYOUT_ACTIVITYNEWSCOMMENTDETAILV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_preview_video, LAYOUT_ACTIVITYNEWSPREVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_select_cover_by_video, LAYOUT_ACTIVITYNEWSSELECTCOVERBYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_entrance, LAYOUT_ACTIVITYPUBLISHENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_video_v2, LAYOUT_ACTIVITYPUBLISHVIDEOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_video, LAYOUT_ACTIVITYRECORDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_supply_info, LAYOUT_ARTICLESUPPLYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_long_press_comment, LAYOUT_DIALOGLONGPRESSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_news_vertical_slide_v2, LAYOUT_DIALOGNEWSVERTICALSLIDEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_comment, LAYOUT_DIALOGREPORTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_picture, LAYOUT_DIALOGSAVEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_top_publish_entrance, LAYOUT_DIALOGTOPPUBLISHENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_dialog, LAYOUT_FRAGMENTCOMMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator_class_label, LAYOUT_FRAGMENTCREATORCLASSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_letter, LAYOUT_FRAGMENTNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder32, LAYOUT_HOLDER32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder40, LAYOUT_HOLDER40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder41, LAYOUT_HOLDER41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder42, LAYOUT_HOLDER42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder43, LAYOUT_HOLDER43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder44, LAYOUT_HOLDER44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_no_picture_style, LAYOUT_HOLDERNOPICTURESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_second_head, LAYOUT_HOLDERSECONDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_second_head_v2, LAYOUT_HOLDERSECONDHEADV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_video_style, LAYOUT_HOLDERVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holderdefaultstyle, LAYOUT_HOLDERDEFAULTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holdersubscriblestyle, LAYOUT_HOLDERSUBSCRIBLESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_application_parent, LAYOUT_ITEMAPPLICATIONPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_child, LAYOUT_ITEMCOMMENTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_footer, LAYOUT_ITEMCOMMENTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_parent, LAYOUT_ITEMCOMMENTPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_composite_matrix, LAYOUT_ITEMCOMPOSITEMATRIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fast_news, LAYOUT_ITEMFASTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roll_application, LAYOUT_ITEMROLLAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_box_block, LAYOUT_ITEMROTATIONBOXBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_box_list, LAYOUT_ITEMROTATIONBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_box_parent, LAYOUT_ITEMROTATIONBOXPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_news_child, LAYOUT_ITEMROTATIONNEWSCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_news_parent, LAYOUT_ITEMROTATIONNEWSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rotation_news_parent_v2, LAYOUT_ITEMROTATIONNEWSPARENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slide_card_parent, LAYOUT_ITEMSLIDECARDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slide_card_upt, LAYOUT_ITEMSLIDECARDUPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_slide_card_wid, LAYOUT_ITEMSLIDECARDWID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_child, LAYOUT_ITEMSPECIALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_list, LAYOUT_ITEMSPECIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_special_parent, LAYOUT_ITEMSPECIALPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_square_rotation, LAYOUT_ITEMSQUAREROTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_category_child, LAYOUT_ITEMSUBSCRIBECATEGORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_category_list, LAYOUT_ITEMSUBSCRIBECATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscribe_category_parent, LAYOUT_ITEMSUBSCRIBECATEGORYPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_three_picture_card_child, LAYOUT_ITEMTHREEPICTURECARDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_three_picture_card_parent, LAYOUT_ITEMTHREEPICTURECARDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_detail_author, LAYOUT_LAYOUTARTICLEDETAILAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_news_bottom, LAYOUT_LAYOUTCOMMONNEWSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_audio_player_float_window, LAYOUT_LAYOUTNEWSAUDIOPLAYERFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_lbs_top_style1, LAYOUT_LAYOUTNEWSLBSTOPSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_lbs_top_style2, LAYOUT_LAYOUTNEWSLBSTOPSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_duration_icon, LAYOUT_LAYOUTVIDEODURATIONICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_duration_view, LAYOUT_LAYOUTVIDEODURATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_double_vertical_image, LAYOUT_NEWSITEMDOUBLEVERTICALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_video1_big_image_v3, LAYOUT_NEWSITEMVIDEO1BIGIMAGEV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item_video2_double_image_v2, LAYOUT_NEWSITEMVIDEO2DOUBLEIMAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_banner_3pic, LAYOUT_RVBANNER3PIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_banner_pic, LAYOUT_RVBANNERPIC);
  }

  /**
   * Builds the binding for a single root view: it translates layoutId, insists on a non-null tag,
   * then compares the tag with the one expected string for that layout before calling the matching
   * constructor. For instance, R.layout.holder40 translates to 20 and case LAYOUT_HOLDER40 expects
   * "layout/holder40_0", so a view tagged that way yields a Holder40BindingImpl. A view tagged
   * "layout/holder41_0" instead makes it throw IllegalArgumentException naming holder40 and the
   * received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unlisted layoutId yields 0 here, which marks the layout as one this mapper does not own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is touched only on this branch. For an unknown layout the method returns null at
    // the end without reading the tag, so a view with no tag is not rejected for a layout listed
    // elsewhere.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on to internalGetViewDataBinding1, so both halves of the
      // dispatch compare against the same object.
      final Object tag = view.getTag();
      // A missing tag is reported with a RuntimeException before any case runs. This is distinct
      // from the IllegalArgumentException thrown when a tag is present but names another layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case block either returns a new binding or throws, and none breaks out. Falling out
      // of this switch therefore happens only for numbers 51 to 67, which have no case here.
      switch(localizedLayoutId) {
        // Case labels are the local constants from INTERNAL_LAYOUT_ID_LOOKUP, never R.layout
        // values.
        case  LAYOUT_ACTIVITYNEWSCHANGELBSREGION: {
          // The literal is the receiver of equals, so a tag of any type is accepted without a
          // cast. A String with exactly this text matches; anything else fails and leads to the
          // throw below, including a different case or a missing _0 suffix.
          if ("layout/activity_news_change_lbs_region_0".equals(tag)) {
            return new ActivityNewsChangeLbsRegionBindingImpl(component, view);
          }
          // The message carries both the layout name and the received tag, so the exception text
          // shows which requested layout met which inflated view.
          throw new IllegalArgumentException("The tag for activity_news_change_lbs_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSCOMMENTDETAILV2: {
          if ("layout/activity_news_comment_detail_v2_0".equals(tag)) {
            return new ActivityNewsCommentDetailV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_comment_detail_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSPREVIEWVIDEO: {
          if ("layout/activity_news_preview_video_0".equals(tag)) {
            return new ActivityNewsPreviewVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_preview_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSSELECTCOVERBYVIDEO: {
          if ("layout/activity_news_select_cover_by_video_0".equals(tag)) {
            return new ActivityNewsSelectCoverByVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_select_cover_by_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHENTRANCE: {
          if ("layout/activity_publish_entrance_0".equals(tag)) {
            return new ActivityPublishEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHVIDEOV2: {
          if ("layout/activity_publish_video_v2_0".equals(tag)) {
            return new ActivityPublishVideoV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_video_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDVIDEO: {
          if ("layout/activity_record_video_0".equals(tag)) {
            return new ActivityRecordVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLESUPPLYINFO: {
          if ("layout/article_supply_info_0".equals(tag)) {
            return new ArticleSupplyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_supply_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLONGPRESSCOMMENT: {
          if ("layout/dialog_long_press_comment_0".equals(tag)) {
            return new DialogLongPressCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_long_press_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWSVERTICALSLIDEV2: {
          if ("layout/dialog_news_vertical_slide_v2_0".equals(tag)) {
            return new DialogNewsVerticalSlideV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_news_vertical_slide_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTCOMMENT: {
          if ("layout/dialog_report_comment_0".equals(tag)) {
            return new DialogReportCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEPICTURE: {
          if ("layout/dialog_save_picture_0".equals(tag)) {
            return new DialogSavePictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPPUBLISHENTRANCE: {
          if ("layout/dialog_top_publish_entrance_0".equals(tag)) {
            return new DialogTopPublishEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_top_publish_entrance is invalid. Received: " + tag);
        }
        // As in every case, the expected tag is "layout/" plus the resource name plus "_0".
        // getLayoutId's table uses the same strings in the reverse direction.
        case  LAYOUT_FRAGMENTCAMERA: {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDIALOG: {
          if ("layout/fragment_comment_dialog_0".equals(tag)) {
            return new FragmentCommentDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTLIST: {
          if ("layout/fragment_comment_list_0".equals(tag)) {
            return new FragmentCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATORCLASSLABEL: {
          if ("layout/fragment_creator_class_label_0".equals(tag)) {
            return new FragmentCreatorClassLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator_class_label is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLETTER: {
          if ("layout/fragment_news_letter_0".equals(tag)) {
            return new FragmentNewsLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_letter is invalid. Received: " + tag);
        }
        // holder32 keeps its resource name unchanged in the tag "layout/holder32_0" and in the
        // binding class name.
        case  LAYOUT_HOLDER32: {
          if ("layout/holder32_0".equals(tag)) {
            return new Holder32BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder32 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDER40: {
          if ("layout/holder40_0".equals(tag)) {
            return new Holder40BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder40 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDER41: {
          if ("layout/holder41_0".equals(tag)) {
            return new Holder41BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder41 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDER42: {
          if ("layout/holder42_0".equals(tag)) {
            return new Holder42BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder42 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDER43: {
          if ("layout/holder43_0".equals(tag)) {
            return new Holder43BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder43 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDER44: {
          if ("layout/holder44_0".equals(tag)) {
            return new Holder44BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder44 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERNOPICTURESTYLE: {
          if ("layout/holder_no_picture_style_0".equals(tag)) {
            return new HolderNoPictureStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_no_picture_style is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSECONDHEAD: {
          if ("layout/holder_second_head_0".equals(tag)) {
            return new HolderSecondHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_second_head is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSECONDHEADV2: {
          if ("layout/holder_second_head_v2_0".equals(tag)) {
            return new HolderSecondHeadV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_second_head_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIDEOSTYLE: {
          if ("layout/holder_video_style_0".equals(tag)) {
            return new HolderVideoStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_video_style is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERDEFAULTSTYLE: {
          if ("layout/holderdefaultstyle_0".equals(tag)) {
            return new HolderdefaultstyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holderdefaultstyle is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERSUBSCRIBLESTYLE: {
          if ("layout/holdersubscriblestyle_0".equals(tag)) {
            return new HoldersubscriblestyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holdersubscriblestyle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLICATIONPARENT: {
          if ("layout/item_application_parent_0".equals(tag)) {
            return new ItemApplicationParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTCHILD: {
          if ("layout/item_comment_child_0".equals(tag)) {
            return new ItemCommentChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTFOOTER: {
          if ("layout/item_comment_footer_0".equals(tag)) {
            return new ItemCommentFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTPARENT: {
          if ("layout/item_comment_parent_0".equals(tag)) {
            return new ItemCommentParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPOSITEMATRIX: {
          if ("layout/item_composite_matrix_0".equals(tag)) {
            return new ItemCompositeMatrixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_composite_matrix is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFASTNEWS: {
          if ("layout/item_fast_news_0".equals(tag)) {
            return new ItemFastNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fast_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLLAPPLICATION: {
          if ("layout/item_roll_application_0".equals(tag)) {
            return new ItemRollApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roll_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROTATIONBOXBLOCK: {
          if ("layout/item_rotation_box_block_0".equals(tag)) {
            return new ItemRotationBoxBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_box_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROTATIONBOXLIST: {
          if ("layout/item_rotation_box_list_0".equals(tag)) {
            return new ItemRotationBoxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_box_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROTATIONBOXPARENT: {
          if ("layout/item_rotation_box_parent_0".equals(tag)) {
            return new ItemRotationBoxParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_box_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROTATIONNEWSCHILD: {
          if ("layout/item_rotation_news_child_0".equals(tag)) {
            return new ItemRotationNewsChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_news_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROTATIONNEWSPARENT: {
          if ("layout/item_rotation_news_parent_0".equals(tag)) {
            return new ItemRotationNewsParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_news_parent is invalid. Received: " + tag);
        }
        // item_rotation_news_parent and item_rotation_news_parent_v2 are separate layouts with
        // separate numbers (42 and 43) and separate tags. equals compares whole strings, so the
        // tag of one never satisfies the other's case.
        case  LAYOUT_ITEMROTATIONNEWSPARENTV2: {
          if ("layout/item_rotation_news_parent_v2_0".equals(tag)) {
            return new ItemRotationNewsParentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotation_news_parent_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDECARDPARENT: {
          if ("layout/item_slide_card_parent_0".equals(tag)) {
            return new ItemSlideCardParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slide_card_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDECARDUPT: {
          if ("layout/item_slide_card_upt_0".equals(tag)) {
            return new ItemSlideCardUptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slide_card_upt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSLIDECARDWID: {
          if ("layout/item_slide_card_wid_0".equals(tag)) {
            return new ItemSlideCardWidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_slide_card_wid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALCHILD: {
          if ("layout/item_special_child_0".equals(tag)) {
            return new ItemSpecialChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALLIST: {
          if ("layout/item_special_list_0".equals(tag)) {
            return new ItemSpecialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECIALPARENT: {
          if ("layout/item_special_parent_0".equals(tag)) {
            return new ItemSpecialParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_special_parent is invalid. Received: " + tag);
        }
        // Case 50 is the last one this switch handles. LAYOUT_ITEMSUBSCRIBECATEGORYCHILD (51) and
        // every later constant pass through to the second method.
        case  LAYOUT_ITEMSQUAREROTATION: {
          if ("layout/item_square_rotation_0".equals(tag)) {
            return new ItemSquareRotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_square_rotation is invalid. Received: " + tag);
        }
      }
      // Layouts past the first fifty are resolved in a second method.
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Returning null rather than
    // throwing leaves the layout to the other mappers listed by collectDependencies.
    return null;
  }

  /**
   * Second half of the dispatch, for local numbers 51 to 67, with the same tag rule as
   * getDataBinder. The tag arrives already checked for null, so this method relies on being called
   * after that check. Given a null tag, every case here would throw IllegalArgumentException
   * ending in "Received: null" instead of the RuntimeException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // layoutId here is the local number, not an R.layout id; a resource id passed in would match
    // no case and return null.
    switch (layoutId) {
      // Example: R.layout.item_subscribe_category_child maps to 51, finds no case in the first
      // switch and lands here. It returns an ItemSubscribeCategoryChildBindingImpl when the tag is
      // "layout/item_subscribe_category_child_0".
      case  LAYOUT_ITEMSUBSCRIBECATEGORYCHILD: {
        if ("layout/item_subscribe_category_child_0".equals(tag)) {
          return new ItemSubscribeCategoryChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_category_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBECATEGORYLIST: {
        if ("layout/item_subscribe_category_list_0".equals(tag)) {
          return new ItemSubscribeCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSCRIBECATEGORYPARENT: {
        if ("layout/item_subscribe_category_parent_0".equals(tag)) {
          return new ItemSubscribeCategoryParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscribe_category_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHREEPICTURECARDCHILD: {
        if ("layout/item_three_picture_card_child_0".equals(tag)) {
          return new ItemThreePictureCardChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_picture_card_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHREEPICTURECARDPARENT: {
        if ("layout/item_three_picture_card_parent_0".equals(tag)) {
          return new ItemThreePictureCardParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_picture_card_parent is invalid. Received: " + tag);
      }
      // The resource name itself begins with layout_, so the expected tag reads
      // "layout/layout_article_detail_author_0", with the word doubled; both parts are required
      // for the match.
      case  LAYOUT_LAYOUTARTICLEDETAILAUTHOR: {
        if ("layout/layout_article_detail_author_0".equals(tag)) {
          return new LayoutArticleDetailAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_article_detail_author is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMMONNEWSBOTTOM: {
        if ("layout/layout_common_news_bottom_0".equals(tag)) {
          return new LayoutCommonNewsBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_common_news_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSAUDIOPLAYERFLOATWINDOW: {
        if ("layout/layout_news_audio_player_float_window_0".equals(tag)) {
          return new LayoutNewsAudioPlayerFloatWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_audio_player_float_window is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSLBSTOPSTYLE1: {
        if ("layout/layout_news_lbs_top_style1_0".equals(tag)) {
          return new LayoutNewsLbsTopStyle1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_lbs_top_style1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWSLBSTOPSTYLE2: {
        if ("layout/layout_news_lbs_top_style2_0".equals(tag)) {
          return new LayoutNewsLbsTopStyle2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news_lbs_top_style2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEODURATIONICON: {
        if ("layout/layout_video_duration_icon_0".equals(tag)) {
          return new LayoutVideoDurationIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_duration_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEODURATIONVIEW: {
        if ("layout/layout_video_duration_view_0".equals(tag)) {
          return new LayoutVideoDurationViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_duration_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSITEMDOUBLEVERTICALIMAGE: {
        if ("layout/news_item_double_vertical_image_0".equals(tag)) {
          return new NewsItemDoubleVerticalImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_item_double_vertical_image is invalid. Received: " + tag);
      }
      // The digits in news_item_video1_big_image_v3 are part of the resource name and carry
      // through unchanged into the tag and the binding class name.
      case  LAYOUT_NEWSITEMVIDEO1BIGIMAGEV3: {
        if ("layout/news_item_video1_big_image_v3_0".equals(tag)) {
          return new NewsItemVideo1BigImageV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_item_video1_big_image_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSITEMVIDEO2DOUBLEIMAGEV2: {
        if ("layout/news_item_video2_double_image_v2_0".equals(tag)) {
          return new NewsItemVideo2DoubleImageV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_item_video2_double_image_v2 is invalid. Received: " + tag);
      }
      // rv_banner_3pic (66) and rv_banner_pic (67) differ only by the 3, and each has its own case
      // and tag.
      case  LAYOUT_RVBANNER3PIC: {
        if ("layout/rv_banner_3pic_0".equals(tag)) {
          return new RvBanner3picBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_banner_3pic is invalid. Received: " + tag);
      }
      // 67 is the highest local number and the last case in either switch.
      case  LAYOUT_RVBANNERPIC: {
        if ("layout/rv_banner_pic_0".equals(tag)) {
          return new RvBannerPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_banner_pic is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in either switch. Every number from 1 to 67 has a
    // case as the tables stand, so only a number outside that range ends here.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array
   * and throws when the layout is known but the first view has no tag. Otherwise it returns null
   * for every layout id, since no case in this mapper builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; only the first view's tag is inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not the layout is known.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, through InnerLayoutIdLookup. For
   * example, "layout/fragment_camera_0" returns R.layout.fragment_camera. "fragment_camera"
   * without the prefix and suffix returns 0, as do an unlisted tag and null.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return comes before any access to InnerLayoutIdLookup. A null tag therefore does
    // not trigger initialization of that nested class and its 67 puts.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys runs its static block, so the HashMap is filled
    // on the first non-null call, not when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because returning tmpVal directly for a missing key
    // would throw NullPointerException. 0 serves as the not-found value, matching the 0 that marks
    // an unknown layout in INTERNAL_LAYOUT_ID_LOOKUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup, which holds only id 0, as
   * "_all". Any other id, such as 1, returns null because SparseArray.get yields null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers consulted for layouts this one does not own. Each call creates fresh
   * instances, and the list's capacity of 3 matches the three add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mappers from com.chad.library and the usercenter package follow; the order of the add calls
    // is the order of the returned list.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.pelnelix.ventures.usercenter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable name table. As a nested class it is initialized on the first
   * access to sKeys, in convertBrIdToString, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable name this mapper knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Being a separate class, its 67 string
   * keys are built only once that method runs with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the initial capacity of 67 up to a 128-slot table. At the default load factor
     * 0.75 its resize threshold is 96, so the 67 puts below fill it without any resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // Keys are the same tag strings the switches compare against. A tag accepted by
      // getDataBinder therefore resolves here to the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP
      // translates back to the same local number.
      sKeys.put("layout/activity_news_change_lbs_region_0", R.layout.activity_news_change_lbs_region);
      sKeys.put("layout/activity_news_comment_detail_v2_0", R.layout.activity_news_comment_detail_v2);
      sKeys.put("layout/activity_news_preview_video_0", R.layout.activity_news_preview_video);
      sKeys.put("layout/activity_news_select_cover_by_video_0", R.layout.activity_news_select_cover_by_video);
      sKeys.put("layout/activity_publish_entrance_0", R.layout.activity_publish_entrance);
      sKeys.put("layout/activity_publish_video_v2_0", R.layout.activity_publish_video_v2);
      sKeys.put("layout/activity_record_video_0", R.layout.activity_record_video);
      sKeys.put("layout/article_supply_info_0", R.layout.article_supply_info);
      sKeys.put("layout/dialog_long_press_comment_0", R.layout.dialog_long_press_comment);
      sKeys.put("layout/dialog_news_vertical_slide_v2_0", R.layout.dialog_news_vertical_slide_v2);
      sKeys.put("layout/dialog_report_comment_0", R.layout.dialog_report_comment);
      sKeys.put("layout/dialog_save_picture_0", R.layout.dialog_save_picture);
      sKeys.put("layout/dialog_top_publish_entrance_0", R.layout.dialog_top_publish_entrance);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_comment_dialog_0", R.layout.fragment_comment_dialog);
      sKeys.put("layout/fragment_comment_list_0", R.layout.fragment_comment_list);
      sKeys.put("layout/fragment_creator_class_label_0", R.layout.fragment_creator_class_label);
      sKeys.put("layout/fragment_news_letter_0", R.layout.fragment_news_letter);
      sKeys.put("layout/holder32_0", R.layout.holder32);
      sKeys.put("layout/holder40_0", R.layout.holder40);
      sKeys.put("layout/holder41_0", R.layout.holder41);
      sKeys.put("layout/holder42_0", R.layout.holder42);
      sKeys.put("layout/holder43_0", R.layout.holder43);
      sKeys.put("layout/holder44_0", R.layout.holder44);
      sKeys.put("layout/holder_no_picture_style_0", R.layout.holder_no_picture_style);
      sKeys.put("layout/holder_second_head_0", R.layout.holder_second_head);
      sKeys.put("layout/holder_second_head_v2_0", R.layout.holder_second_head_v2);
      sKeys.put("layout/holder_video_style_0", R.layout.holder_video_style);
      sKeys.put("layout/holderdefaultstyle_0", R.layout.holderdefaultstyle);
      sKeys.put("layout/holdersubscriblestyle_0", R.layout.holdersubscriblestyle);
      sKeys.put("layout/item_application_parent_0", R.layout.item_application_parent);
      sKeys.put("layout/item_comment_child_0", R.layout.item_comment_child);
      sKeys.put("layout/item_comment_footer_0", R.layout.item_comment_footer);
      sKeys.put("layout/item_comment_parent_0", R.layout.item_comment_parent);
      sKeys.put("layout/item_composite_matrix_0", R.layout.item_composite_matrix);
      sKeys.put("layout/item_fast_news_0", R.layout.item_fast_news);
      sKeys.put("layout/item_roll_application_0", R.layout.item_roll_application);
      sKeys.put("layout/item_rotation_box_block_0", R.layout.item_rotation_box_block);
      sKeys.put("layout/item_rotation_box_list_0", R.layout.item_rotation_box_list);
      sKeys.put("layout/item_rotation_box_parent_0", R.layout.item_rotation_box_parent);
      sKeys.put("layout/item_rotation_news_child_0", R.layout.item_rotation_news_child);
      sKeys.put("layout/item_rotation_news_parent_0", R.layout.item_rotation_news_parent);
      sKeys.put("layout/item_rotation_news_parent_v2_0", R.layout.item_rotation_news_parent_v2);
      sKeys.put("layout/item_slide_card_parent_0", R.layout.item_slide_card_parent);
      sKeys.put("layout/item_slide_card_upt_0", R.layout.item_slide_card_upt);
      sKeys.put("layout/item_slide_card_wid_0", R.layout.item_slide_card_wid);
      sKeys.put("layout/item_special_child_0", R.layout.item_special_child);
      sKeys.put("layout/item_special_list_0", R.layout.item_special_list);
      sKeys.put("layout/item_special_parent_0", R.layout.item_special_parent);
      // The split at 50 in getDataBinder does not apply here; this map holds all 67 layouts
      // together.
      sKeys.put("layout/item_square_rotation_0", R.layout.item_square_rotation);
      sKeys.put("layout/item_subscribe_category_child_0", R.layout.item_subscribe_category_child);
      sKeys.put("layout/item_subscribe_category_list_0", R.layout.item_subscribe_category_list);
      sKeys.put("layout/item_subscribe_category_parent_0", R.layout.item_subscribe_category_parent);
      sKeys.put("layout/item_three_picture_card_child_0", R.layout.item_three_picture_card_child);
      sKeys.put("layout/item_three_picture_card_parent_0", R.layout.item_three_picture_card_parent);
      sKeys.put("layout/layout_article_detail_author_0", R.layout.layout_article_detail_author);
      sKeys.put("layout/layout_common_news_bottom_0", R.layout.layout_common_news_bottom);
      sKeys.put("layout/layout_news_audio_player_float_window_0", R.layout.layout_news_audio_player_float_window);
      sKeys.put("layout/layout_news_lbs_top_style1_0", R.layout.layout_news_lbs_top_style1);
      sKeys.put("layout/layout_news_lbs_top_style2_0", R.layout.layout_news_lbs_top_style2);
      sKeys.put("layout/layout_video_duration_icon_0", R.layout.layout_video_duration_icon);
      sKeys.put("layout/layout_video_duration_view_0", R.layout.layout_video_duration_view);
      sKeys.put("layout/news_item_double_vertical_image_0", R.layout.news_item_double_vertical_image);
      sKeys.put("layout/news_item_video1_big_image_v3_0", R.layout.news_item_video1_big_image_v3);
      sKeys.put("layout/news_item_video2_double_image_v2_0", R.layout.news_item_video2_double_image_v2);
      sKeys.put("layout/rv_banner_3pic_0", R.layout.rv_banner_3pic);
      // Last of the 67 entries. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the switches also
      // needs an entry here, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/rv_banner_pic_0", R.layout.rv_banner_pic);
    }
  }
}
