/*
 * Turns a tap on the record button into a publish hand-off. record writes a short file with a
 * time-stamped .mp4 name under the app cache. It then reuses the host activity's intent extras and
 * fills their publishBean with that file as its only content item and its thumbnail. Finally it
 * starts PublishVideoV2Activity with those extras and finishes the host. The close button only
 * finishes the host activity, so nothing is published.
 */
package com.pelnelix.ventures.tm_news.view.creator.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.tm_news.R;
import com.pelnelix.ventures.tm_news.bean.v3.creator.ContentBean;
import com.pelnelix.ventures.tm_news.bean.v3.creator.PublishBean;
import com.pelnelix.ventures.tm_news.util.GsonUtil;
import com.pelnelix.ventures.tm_news.view.creator.PublishVideoV2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video recorder of RecordVideoActivity. The camera is a device: this stand-in "records" by
 * writing a video file into the cache, then hands it on as the publish flow expects: the
 * activity's publishBean with the video as its content and first thumbnail, to
 * PublishVideoV2Activity.
 */
public class RecordVideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_video, container, false);
        view.findViewById(R.id.tv_record_video).setOnClickListener(v -> record());
        view.findViewById(R.id.iv_record_close).setOnClickListener(v -> requireActivity().finish());
        return view;
    }

    private void record() {
        File dir = new File(requireContext().getCacheDir(), "record_video");
        // The millisecond time stamp gives each tap's file its own name, unless two taps fall in
        // the same millisecond.
        File video = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        try {
            // If the folder is missing and cannot be made, the tap does nothing: no file is
            // written and no new screen opens.
            if (!dir.exists() && !dir.mkdirs()) return;
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            }
        } catch (IOException e) {
            // A failed write likewise stops before any publish data is built.
            e.printStackTrace();
            return;
        }
        // Starting from the host's own extras carries every other extra it was given on to the
        // publish screen. When there are none, a new empty bundle is used.
        Bundle extras = requireActivity().getIntent().getExtras();
        if (extras == null) extras = new Bundle();
        PublishBean publishBean = extras.getParcelable("publishBean");
        if (publishBean == null) publishBean = new PublishBean();
        ContentBean contentBean = new ContentBean();
        contentBean.setVideoUrl(video.getAbsolutePath());
        contentBean.setVideoName(video.getName());
        // The content field holds a JSON array with this one item, because Gson writes a
        // single-element list as an array.
        List<ContentBean> content = Collections.singletonList(contentBean);
        publishBean.setContent(GsonUtil.gson.toJson(content));
        // The same file path serves as the first and only thumbnail.
        List<String> thumbnail = new ArrayList<>();
        thumbnail.add(video.getAbsolutePath());
        publishBean.setThumbnail(thumbnail);
        extras.putParcelable("publishBean", publishBean);
        Intent intent = new Intent(requireContext(), PublishVideoV2Activity.class);
        intent.putExtras(extras);
        startActivity(intent);
        // Finishing after the start takes the recorder off the back stack, so pressing back on the
        // publish screen does not return here.
        requireActivity().finish();
    }
}
