/*
 * Edits a picture set as a title plus an ordered grid of pictures and turns it into a mode 3
 * PublishBean. onCreate parses any existing JSON content into cells, appends one empty add cell
 * and gives the same list to MoveDropAdapter. Paths from the picker are inserted before the add
 * cell. doNext checks the title and picture count, writes each picture's local path into a JSON
 * list of ContentBean, makes the first picture the cover and hands off the same way the article
 * screen does.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.pelnelix.ventures.matisse.view.TMMatisseActivity;
import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.base.NewsBaseActivity;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishResourceBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.widget.drag.MoveDropAdapter;
import com.pelnelix.ventures.tools.Glide4Engine;
import com.pelnelix.ventures.widget.TMTitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes or edits a picture set (article mode 3; "publishBean" as for PublishArticleActivity): a
 * title and a grid of pictures (MoveDropAdapter, the last cell adds pictures, a long press removes
 * one). The content is the JSON list of ContentBean with the pictures' paths, the first picture is
 * the cover; ArticleManageFragment uploads and submits.
 */
public class PublishAtlasActivity extends NewsBaseActivity {

    private static final int REQUEST_CODE_PICK_IMG = 0x702;

    /**
     * The total allowed in the grid; the picker's own limit shrinks as the grid fills.
     */
    private static final int MAX_PICTURES = 30;

    private PublishBean publishBean;

    private boolean isNeedJumpToArticleManage = true;

    /** The chosen pictures, then one empty cell for "add". */
    private final List<PublishResourceBean> cells = new ArrayList<>();

    /**
     * Built over cells itself, so changes to cells appear only after notifyDataSetChanged.
     */
    private MoveDropAdapter adapter;

    private EditText etTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_atlas);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publishBean = bundle.getParcelable("publishBean");
            isNeedJumpToArticleManage = bundle.getBoolean("isNeedJumpToArticleManage", true);
        }
        if (publishBean == null) {
            publishBean = new PublishBean();
        }
        // Forced to 3 even for a bean that was passed in.
        publishBean.setArticleMode(3);

        TMTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTextView().setText("发布图集");
        titleBar.getLeftImageButton().setOnClickListener(v -> finish());
        etTitle = findViewById(R.id.et_title);
        etTitle.setText(publishBean.getTitle());
        findViewById(R.id.tv_save_draft).setOnClickListener(v -> doNext(1));
        findViewById(R.id.tv_publish_article).setOnClickListener(v -> doNext(2));

        // A picture set opened for editing: its pictures from the content list.
        if (!TextUtils.isEmpty(publishBean.getContent())) {
            // Content is read as a JSON array of ContentBean. Entries with an empty image URL are
            // skipped, and each URL that is kept fills both values of the cell. For example, one
            // entry with URL u1 and one empty entry give the single cell (u1, u1).
            List<ContentBean> contents = GsonUtil.gson.fromJson(publishBean.getContent(), new TypeToken<List<ContentBean>>() {
            }.getType());
            if (contents != null) {
                for (ContentBean content : contents) {
                    if (!TextUtils.isEmpty(content.getImgUrl())) {
                        cells.add(new PublishResourceBean(content.getImgUrl(), content.getImgUrl()));
                    }
                }
            }
        }
        // The add cell is appended after the loaded pictures, so the grid ends with it even when
        // there are no pictures.
        cells.add(new PublishResourceBean());

        RecyclerView rvPictures = findViewById(R.id.rv_pictures);
        // Three columns, so 30 pictures plus the add cell fill eleven rows.
        rvPictures.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MoveDropAdapter(this, cells);
        adapter.setOnAdapterListener(new MoveDropAdapter.OnAdapterListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                cells.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onChooseImageClick() {
                choosePictures();
            }
        });
        rvPictures.setAdapter(adapter);
    }

    private int pictureCount() {
        // Subtracts one for the add cell, so a grid holding only that cell gives 0.
        return cells.size() - 1;
    }

    private void choosePictures() {
        // At 30 pictures the picker does not open. Below that, for example at 26, it allows 30 -
        // 26 = 4 more.
        if (pictureCount() >= MAX_PICTURES) {
            showToast("最多添加" + MAX_PICTURES + "张图片");
            return;
        }
        CaptureStrategy strategy = new CaptureStrategy(true, getPackageName() + ".provider");
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(MAX_PICTURES - pictureCount())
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
                // Each new cell holds the path and an empty second value, unlike loaded pictures,
                // which carry their URL twice.
                for (String path : paths) {
                    // New pictures go before the "add" cell.
                    cells.add(cells.size() - 1, new PublishResourceBean(path, ""));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param type 1 save as a draft, 2 publish
     */
    private void doNext(int type) {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        // At least one picture besides the add cell is required.
        if (pictureCount() == 0) {
            showToast("请添加图片");
            return;
        }
        List<ContentBean> contents = new ArrayList<>();
        // Walks the cells up to the add cell, so the JSON keeps the grid order. For example, a
        // grid of [p1, p2, add] gives two ContentBeans, p1 and then p2.
        for (int i = 0; i < pictureCount(); i++) {
            ContentBean content = new ContentBean();
            // Loaded pictures also write their local path here, and for them it holds their URL.
            content.setImgUrl(cells.get(i).getLocal_path());
            contents.add(content);
        }
        publishBean.setTitle(title);
        publishBean.setContent(GsonUtil.gson.toJson(contents));
        publishBean.getThumbnail().clear();
        // A picture count above 0 means index 0 is a picture, and that picture becomes the only
        // thumbnail.
        publishBean.getThumbnail().add(cells.get(0).getLocal_path());
        publishBean.setThumbnailStyle(1);
        publishBean.setImgShape(2);
        publishBean.setIsComment(1);
        publishBean.setPublishType(type);

        Intent intent;
        // A new set (id 0) with the jump allowed opens the manager with isDrafts; otherwise the
        // bean returns in this screen's own intent.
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
        // RESULT_OK is set on both paths before finishing.
        setResult(RESULT_OK, intent);
        finish();
    }
}
