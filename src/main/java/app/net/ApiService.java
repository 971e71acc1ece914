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

import d.a.a.b.e_2;

import f.i0;

import i.l0.h_2;
import i.l0.l;
import i.l0.p;
import i.l0.q;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Must stay a non-generic interface, as must anything it extends, or ApiClient.init throws. All
 * callers share the single proxy cached there.
 */
public interface ApiService {

    /**
     * 获取验证码
     */
    @i.l0.e_2("/captcha")
    e_2<BaseResponse<HashMap<String, String>>> getCaptcha();

    /**
     * 用户登录
     */
    @l("/oauth/token")
    e_2<BaseResponse<LoginRespBean>> login(@h_2("Authorization") String authorization, @i.l0.a_2 i0 body);
    /**
     * 激活设备
     */
    @l("/monitor/activation")
    e_2<BaseResponse<String>> activate(@i.l0.a_2 ActivationCode bindUser);
    /**
     * 绑定用户
     */
    @l("/monitor/activation/bindUser")
    e_2<BaseResponse<Object>> bindUser(@q("macId") String macId);

    /**
     * 根据MAC地址查询租户信息
     */
    @i.l0.e_2("/monitor/activation/getTenantInfoByMacId")
    e_2<BaseResponse<TenantInfo>> getTenantInfo(@q("macId") String macId);

    /**
     * 检查MAC地址是否已绑定
     */
    @i.l0.e_2("/monitor/activation/checkMacBind")
    e_2<BaseResponse<String>> checkMacBind(@q("macId") String macId);

    /**
     * 根据家长手机号获取孩子列表
     */
    @i.l0.e_2("/monitor/child/list")
    e_2<BaseResponse<ArrayList<Child>>> listChildren(@q("parentPhone") String parentPhone,
                                                     @q("size") int size);

    /**
     * 从服务端获取排队信息
     */
    @i.l0.e_2("/monitor/childQueue/list")
    e_2<BaseResponse<GetListRespBean<Customer>>> listChildQueue(@q("content") String content,
                                                                @q("size") int size);

    /**
     * 将排队信息添加到服务端
     */
    @l("/monitor/childQueue")
    e_2<BaseResponse<Customer>> addChildQueue(@i.l0.a_2 Customer child);

    /**
     * 从服务端删除排队信息
     */
    @i.l0.b_2("/monitor/childQueue/{id}")
    e_2<BaseResponse<Object>> deleteChildQueue(@p("id") Long queueId);

    /**
     * 上传训练档案
     */
    @l("/monitor/trainArchives")
    e_2<BaseResponse<Long>> saveTrainArchives(@i.l0.a_2 ArrayList<TrainArchives> record);

    /**
     * 按时间范围获取训练记录
     */
    @i.l0.e_2("/monitor/trainArchives")
    e_2<BaseResponse<GetListRespBean<TrainRecord>>> listTrainRecords(@q("startTime") String startTime,
                                                                     @q("endTime") String endTime,
                                                                     @q("size") int size);

    /**
     * 上传视力数据
     */
    @l("/monitor/trainArchives/vision")
    e_2<BaseResponse<VisionBean>> saveVision(@i.l0.a_2 VisionBean result);

    /**
     * 从服务端获取视力数据
     */
    @i.l0.e_2("/monitor/trainArchives/vision/{queueId}")
    e_2<BaseResponse<VisionBean>> getVision(@p("queueId") Long queueId);

    /**
     * 服务端版本比较
     */
    @i.l0.e_2("/monitor/version/checkVersion")
    e_2<BaseResponse<AppVersionInfo>> checkVersion(@q("appVersion") String appVersion);

    /**
     * 查询我的信息
     */
    @i.l0.e_2("/monitor/user/mine")
    e_2<BaseResponse<MineInfo>> getMineInfo();

}
