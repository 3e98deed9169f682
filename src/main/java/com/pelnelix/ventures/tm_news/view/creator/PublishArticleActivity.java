/*
 * Edits an article as plain text plus a picture list and turns them into the HTML content of a
 * PublishBean. onCreate takes the bean from the extras or creates one, and splits any existing
 * HTML back into text and picture URLs. The picker adds paths to the list. doNext checks the
 * input, rebuilds the HTML, sets the cover and publish type, and then either opens the article
 * manager or returns the bean.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnelix.ventures.matisse.view.TMMatisseActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.util.RichUtils;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes or edits an article (article mode 1; "publishBean" from ActivityUtil.goToPublish, the
 * publish entrances and ArticleManageFragment). The text is kept as HTML paragraphs with the chosen
 * pictures as img tags, the first picture is the cover; ArticleManageFragment uploads the local
 * pictures and submits. A new article goes on to the article manager (unless
 * "isNeedJumpToArticleManage" is false), an edited one goes back as the result.
 */
public class PublishArticleActivity extends NewsBaseActivity {

    private static final int REQUEST_CODE_PICK_IMG = 0x701;

    private PublishBean publishBean;

    /**
     * Defaults to true; only an explicit false extra turns the jump off.
     */
    private boolean isNeedJumpToArticleManage = true;

    /**
     * Holds local paths of newly picked pictures and URLs of pictures already in the content, in
     * the order they are written to the end of the HTML.
     */
    private final List<String> pictures = new ArrayList<>();

    private EditText etTitle;
    private EditText etOtherTitle;
    private EditText etContent;
    private TextView tvPictures;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_article);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publishBean = bundle.getParcelable("publishBean");
            isNeedJumpToArticleManage = bundle.getBoolean("isNeedJumpToArticleManage", true);
        }
        if (publishBean == null) {
            publishBean = new PublishBean();
        }
        // Set even on a bean that was passed in, so an edited bean always leaves as mode 1.
        publishBean.setArticleMode(1);

        TMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText("发布文章");
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        etTitle = findViewById(R.id.et_title);
        etOtherTitle = findViewById(R.id.et_other_title);
        etContent = findViewById(R.id.et_content);
        tvPictures = findViewById(R.id.tv_pictures);
        findViewById(R.id.tv_add_picture).setOnClickListener(v -> choosePicture());
        findViewById(R.id.tv_save_draft).setOnClickListener(v -> doNext(1));
        findViewById(R.id.tv_publish_article).setOnClickListener(v -> doNext(2));

        // An article opened for editing: its title and text, and the pictures its HTML holds.
        etTitle.setText(publishBean.getTitle());
        etOtherTitle.setText(publishBean.getOtherTitle());
        if (!TextUtils.isEmpty(publishBean.getContent())) {
            pictures.addAll(RichUtils.returnImageUrlsFromHtml(publishBean.getContent()));
            // Html.fromHtml renders each img as the character U+FFFC; removing it and trimming
            // leaves only the text. For example, "<p>Hi</p><p><img src=x/></p>" gives the text
            // "Hi", while x goes into the picture list.
            etContent.setText(Html.fromHtml(publishBean.getContent()).toString().replace("\uFFFC", "").trim());
        }
        showPictures();
    }

    private void choosePicture() {
        // Photos taken inside the picker are stored through the app's ".provider" authority.
        CaptureStrategy strategy = new CaptureStrategy(true, getPackageName() + ".provider");
        // The limit of nine applies to each pick. Results are appended, so the list can pass nine
        // over several picks.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(9)
                .showSingleMediaType(true)
                .capture(true)
                .spanCount(4)
                .captureStrategy(strategy)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_PICK_IMG, TMMatisseActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMG && resultCode == RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null) {
                // New paths go after the pictures already chosen; a null path result leaves the
                // list as it was.
                pictures.addAll(paths);
            }
            showPictures();
        }
    }

    private void showPictures() {
        tvPictures.setText(pictures.isEmpty() ? "未添加图片" : "已添加图片 " + pictures.size() + " 张");
    }

    /**
     * @param type 1 save as a draft, 2 publish
     */
    private void doNext(int type) {
        String title = etTitle.getText().toString().trim();
        String text = etContent.getText().toString().trim();
        // A title is required. The text may be empty as long as at least one picture is chosen.
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(text) && pictures.isEmpty()) {
            showToast("请输入正文");
            return;
        }
        StringBuilder html = new StringBuilder();
        // Each non-blank line becomes one HTML-escaped paragraph. For example, "a < b\n\n c" gives
        // "<p>a &lt; b</p><p>c</p>", and blank lines disappear.
        for (String paragraph : text.split("\n")) {
            if (!TextUtils.isEmpty(paragraph.trim())) {
                html.append("<p>").append(TextUtils.htmlEncode(paragraph.trim())).append("</p>");
            }
        }
        // Pictures always follow all of the text, whatever their place in the original content.
        // Addresses that start with http are kept unchanged.
        for (String picture : pictures) {
            // A local picture as file:// (ArticleManageFragment swaps "file://" + path for the uploaded URL).
            html.append("<p><img src=\"").append(picture.startsWith("http") ? picture : "file://" + picture).append("\"/></p>");
        }
        publishBean.setTitle(title);
        publishBean.setOtherTitle(etOtherTitle.getText().toString().trim());
        publishBean.setContent(html.toString());
        // Cleared first so an edited article does not keep an old cover. With no pictures the
        // thumbnail stays empty and the style fields are left as they were.
        publishBean.getThumbnail().clear();
        if (!pictures.isEmpty()) {
            publishBean.getThumbnail().add(pictures.get(0));
            publishBean.setThumbnailStyle(1);
            publishBean.setImgShape(2);
        }
        publishBean.setIsComment(1);
        publishBean.setPublishType(type);

        Intent intent;
        // An article id of 0 marks a new article. Only a new article with the jump allowed opens
        // the manager, carrying the caller's extras plus the bean and isDrafts. Otherwise the bean
        // is put into this screen's own intent and returned.
        if (publishBean.getArticleId() == 0 && isNeedJumpToArticleManage) {
            intent = new Intent(this, ArticleManageActivity.class);
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            bundle.putParcelable("publishBean", publishBean);
            bundle.putBoolean("isDrafts", type == 1);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            intent = getIntent();
            intent.putExtra("publishBean", publishBean);
        }
        // RESULT_OK is set on both paths, so a caller waiting for a result hears back in either
        // case.
        setResult(RESULT_OK, intent);
        finish();
    }
}
