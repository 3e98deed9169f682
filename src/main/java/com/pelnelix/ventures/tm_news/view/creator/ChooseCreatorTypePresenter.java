/*
 * Forwards the creator-type list request to the shared NewsModelImpl instance, passing the
 * caller's token and callback through unchanged. attachView stores the view reference and
 * detachView clears it, but no method here reads it.
 */
package com.pelnelix.ventures.tm_news.view.creator;

import android.content.Context;

import com.pelnelix.ventures.api.callback.RxStringCallback;
import com.pelnelix.ventures.tm_news.model.NewsModel;
import com.pelnelix.ventures.tm_news.model.NewsModelImpl;

/**
 * The model is fixed at construction from the given context, so every request goes through the
 * same instance.
 */
public class ChooseCreatorTypePresenter implements ChooseCreatorTypeContract.Presenter {
    private final Context mContext;
    private final NewsModel mModel;
    private ChooseCreatorTypeContract.View mView;

    public ChooseCreatorTypePresenter(Context context) {
        mContext = context;
        mModel = NewsModelImpl.getInstance(mContext);
    }

    @Override
    public void attachView(ChooseCreatorTypeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void getCreatorTypeList(String tmToken, RxStringCallback callback) {
        mModel.getCreatorTypeList(tmToken, callback);
    }
}
