/*
 * Wraps two OkGo GET requests as RxJava 1 Observables whose replies JsonConvert turns into the
 * beans.
 */
package hlhj.fhp.special.network

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx.adapter.ObservableBody
import com.lzy.okrx.adapter.ObservableResponse
import hlhj.fhp.special.javabean.SpecialDetailBean
import hlhj.fhp.special.javabean.SpecialListBean
import rx.Observable

/**
 * 专题接口（OkGo + RxJava 1）：请求在 OkHttp 的线程上执行，结果在主线程发出。
 */
object UrlsApi {

    fun getSpecialList(page: Int): Observable<Response<SpecialListBean>> {
        return OkGo.get<SpecialListBean>(Urls.baseUrl + Urls.SPECIAL_LIST)
                .params("page", page)
                .converter(object : JsonConvert<SpecialListBean>() {})
                .adapt(ObservableResponse<SpecialListBean>())
    }

    fun getSpecialDetail(page: Int, subjectId: Int): Observable<SpecialDetailBean> {
        return OkGo.get<SpecialDetailBean>(Urls.baseUrl + Urls.SPECIAL_DETAIL)
                .params("page", page)
                .params("subject_id", subjectId)
                .converter(object : JsonConvert<SpecialDetailBean>() {})
                .adapt(ObservableBody<SpecialDetailBean>())
    }
}
