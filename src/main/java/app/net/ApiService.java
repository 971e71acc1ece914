/*
 * Retrofit endpoint declarations for the server. ApiClient.init turns them into a proxy. Each
 * method returns an RxJava 3 Observable of BaseResponse wrapping the payload type, and the request
 * runs only when something subscribes. The calls cover captcha and login, device activation and
 * MAC binding checks, child lists and queue entries, training archives and records, vision data,
 * version checks and the user's own info. The payload types match the callbacks: MineInfo for the
 * user-info callbacks and VisionBean for the vision save and query callbacks.
 */
package app.net;

import com.caldavan.cpm.bean.ActivationCode;
import com.caldavan.cpm.bean.AppVersionInfo;
import com.caldavan.cpm.bean.Child;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.GetListRespBean;
import com.caldavan.cpm.bean.LoginRespBean;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.bean.TenantInfo;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import com.calnevio.base.net.http.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ApiService {

    /**
     * 获取验证码
     */
    @GET("/captcha")
    Observable<BaseResponse<HashMap<String, String>>> getCaptcha();

    /**
     * 用户登录
     */
    @POST("/oauth/token")
    Observable<BaseResponse<LoginRespBean>> login(@Header("Authorization") String authorization, @Body RequestBody body);
    /**
     * 激活设备
     */
    @POST("/monitor/activation")
    Observable<BaseResponse<String>> activate(@Body ActivationCode bindUser);
    /**
     * 绑定用户
     */
    @POST("/monitor/activation/bindUser")
    Observable<BaseResponse<Object>> bindUser(@Query("macId") String macId);

    /**
     * 根据MAC地址查询租户信息
     */
    @GET("/monitor/activation/getTenantInfoByMacId")
    Observable<BaseResponse<TenantInfo>> getTenantInfo(@Query("macId") String macId);

    /**
     * 检查MAC地址是否已绑定
     */
    @GET("/monitor/activation/checkMacBind")
    Observable<BaseResponse<String>> checkMacBind(@Query("macId") String macId);

    /**
     * 根据家长手机号获取孩子列表
     */
    @GET("/monitor/child/list")
    Observable<BaseResponse<ArrayList<Child>>> listChildren(@Query("parentPhone") String parentPhone,
                                                            @Query("size") int size);

    /**
     * 从服务端获取排队信息
     */
    @GET("/monitor/childQueue/list")
    Observable<BaseResponse<GetListRespBean<Customer>>> listChildQueue(@Query("content") String content,
                                                                       @Query("size") int size);

    /**
     * 将排队信息添加到服务端
     */
    @POST("/monitor/childQueue")
    Observable<BaseResponse<Customer>> addChildQueue(@Body Customer child);

    /**
     * 从服务端删除排队信息
     */
    @DELETE("/monitor/childQueue/{id}")
    Observable<BaseResponse<Object>> deleteChildQueue(@Path("id") Long queueId);

    /**
     * 上传训练档案
     */
    @POST("/monitor/trainArchives")
    Observable<BaseResponse<Long>> saveTrainArchives(@Body List<TrainArchives> archives);

    /**
     * 按时间范围获取训练记录
     */
    @GET("/monitor/trainArchives")
    Observable<BaseResponse<GetListRespBean<TrainRecord>>> listTrainRecords(@Query("startTime") String startTime,
                                                                            @Query("endTime") String endTime,
                                                                            @Query("size") int size);

    /**
     * 上传视力数据
     */
    @POST("/monitor/trainArchives/vision")
    Observable<BaseResponse<VisionBean>> saveVision(@Body VisionBean result);

    /**
     * 从服务端获取视力数据
     */
    @GET("/monitor/trainArchives/vision/{queueId}")
    Observable<BaseResponse<VisionBean>> getVision(@Path("queueId") Long queueId);

    /**
     * 服务端版本比较
     */
    @GET("/monitor/version/checkVersion")
    Observable<BaseResponse<AppVersionInfo>> checkVersion(@Query("appVersion") String appVersion);

    /**
     * 查询我的信息
     */
    @GET("/monitor/user/mine")
    Observable<BaseResponse<MineInfo>> getMineInfo();

}
