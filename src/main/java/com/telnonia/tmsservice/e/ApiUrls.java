/*
 * Holds the app's request addresses as static string constants. Most are formed by appending a
 * service name such as V1Company.ListBills to apiBaseUrl, whose query string ends with the service
 * parameter. The host for apiBaseUrl, loginAgreementUrl and orderInfoUrl is chosen by
 * useTestServer when the class is first initialized. Many operations come as three constants, one
 * each for the company, salesman and driver roles, and these differ only in the V1Company,
 * V1Salesman or V1Driver prefix of the service name. orderInfoUrl ends with an order_main_sn
 * parameter, so callers append its value.
 */
package com.telnonia.tmsservice.e;

/**
 * description Api接口Url类
 */
public class ApiUrls {


    /**
     * Read only while the class initializes the final URL fields below. Those fields are computed
     * once, so assigning this flag at run time does not change any address already built.
     */
    public static boolean useTestServer = false;    //true 使用测试服务器  false 使用正式服务器

    /**
     * 基础接口地址
     */
    public static final String apiBaseUrl = useTestServer ? "https://api-test.freight.example/wuliuapi/index.php?service=" : "https://api.freight.example/wuliuapi/index.php?service=";

    /**
     * Standalone page address that is not built on apiBaseUrl, so it reads useTestServer directly
     * to pick its host rather than inheriting the base.
     */
    public static final String loginAgreementUrl = useTestServer ? "https://test.freight.example/ws_login_agreement_app.html" : "https://www.freight.example/ws_login_agreement_app.html";

    /**
     * 订单详情web地址
     */
    public static final String orderInfoUrl = useTestServer ? "https://test.freight.example/ws_company_order_info_app.html?order_main_sn=" : "https://www.freight.example/ws_company_order_info_app.html?order_main_sn=";

    /**
     * 通过token登录后获取用户信息
     */
    public static final String loginByTokenUserInfoUrl = apiBaseUrl + "V1Indexs.WuliuLoginByTokenGetUserInfo";

    /**
     * 通过token获取登录状态
     */
    public static final String loginByTokenStatusUrl = apiBaseUrl + "V1Indexs.WuliuLoginByTokenGetStatus";

    /**
     * 通过token获取用户角色
     */
    public static final String loginByTokenUserTypeUrl = apiBaseUrl + "V1Indexs.WuliuLoginByTokenGetUserType";

    /**
     * 修改企业
     */
    public static final String updateCompanyUrl = apiBaseUrl + "V1Company.UpdateCompany";
    /**
     * 插入企业
     */
    public static final String insertCompanyUrl = apiBaseUrl + "V1Company.InsertCompany";
    /**
     * 通过token登录
     */
    public static final String loginByTokenUrl = apiBaseUrl + "V1Indexs.WuliuLoginByToken";

    /**
     * 添加订单 车辆轨迹
     */
    public static final String addCarTracksByOrderUrl = apiBaseUrl + "V1Traceorder.TaddCarTracksByOrder";


    /**
     * 抢订单
     */
    public static final String companyScrambleOrdersUrl = apiBaseUrl + "V1Company.ScrambleOrders";

    /**
     * 运单 已确认
     */
    public static final String companyListBillsUrl = apiBaseUrl + "V1Company.ListBills";
    /**
     * Salesman-role version of the bill list, where only the service prefix changes to V1Salesman.
     */
    public static final String salesmanListBillsUrl = apiBaseUrl + "V1Salesman.ListBills";
    /**
     * Driver-role version, which sends V1Driver.ListBills as the service value on the same base.
     */
    public static final String driverListBillsUrl = apiBaseUrl + "V1Driver.ListBills";

    /**
     * 抢订单报价
     */
    public static final String companyScrambleOrdersQuoteUrl = apiBaseUrl + "V1Company.ScrambleOrdersQuote";

    /**
     * 选择车辆
     */
    public static final String companySelectTruckAppUrl = apiBaseUrl + "V1Company.SelectTruckApp";
    /**
     * Salesman version of truck selection, built as apiBaseUrl followed by
     * V1Salesman.SelectTruckApp.
     */
    public static final String salesmanSelectTruckAppUrl = apiBaseUrl + "V1Salesman.SelectTruckApp";
    /**
     * Driver version, which appends V1Driver.SelectTruckApp to apiBaseUrl.
     */
    public static final String driverSelectTruckAppUrl = apiBaseUrl + "V1Driver.SelectTruckApp";


    /**
     * 删除车辆  （删除类型，车辆ID）
     */
    public static final String companyDeleteTruckUrl = apiBaseUrl + "V1Company.DeleteTruck";

    /**
     * 查询订单
     */
    public static final String companySelectOrdersUrl = apiBaseUrl + "V1Company.SelectOrders";
    /**
     * Driver-role order query using V1Driver.SelectOrders. It differs from driverSelectOrderUrl
     * further down, whose service name is the singular SelectOrder.
     */
    public static final String driverSelectOrdersUrl = apiBaseUrl + "V1Driver.SelectOrders";
    /**
     * Salesman-role order query using V1Salesman.SelectOrders on the shared base.
     */
    public static final String salesmanSelectOrdersUrl = apiBaseUrl + "V1Salesman.SelectOrders";

    /**
     * 企业人员删除订单
     */
    public static final String companyDelOrderUrl = apiBaseUrl + "V1Company.DelOrder";
    /**
     * Salesman variant of order deletion, with service value V1Salesman.DelOrder.
     */
    public static final String salesmanDelOrderUrl = apiBaseUrl + "V1Salesman.DelOrder";
    /**
     * Driver variant of order deletion, with service value V1Driver.DelOrder.
     */
    public static final String driverDelOrderUrl = apiBaseUrl + "V1Driver.DelOrder";


    /**
     * 企业人员放弃订单
     */
    public static final String companyGiveupOrderUrl = apiBaseUrl + "V1Company.GiveupOrder";
    /**
     * Salesman variant for giving up an order, which appends V1Salesman.GiveupOrder.
     */
    public static final String salesmanGiveupOrderUrl = apiBaseUrl + "V1Salesman.GiveupOrder";
    /**
     * Driver variant for giving up an order, which appends V1Driver.GiveupOrder.
     */
    public static final String driverGiveupOrderUrl = apiBaseUrl + "V1Driver.GiveupOrder";


    /**
     * 安排
     */
    public static final String companyListArrangeCarUrl = apiBaseUrl + "V1Company.ListArrangeCar";
    /**
     * Salesman variant of the arrange-car list, with service V1Salesman.ListArrangeCar.
     */
    public static final String salesmanListArrangeCarUrl = apiBaseUrl + "V1Salesman.ListArrangeCar";
    /**
     * Driver variant of the arrange-car list, with service V1Driver.ListArrangeCar.
     */
    public static final String driverListArrangeCarUrl = apiBaseUrl + "V1Driver.ListArrangeCar";

    /**
     * 获取 货物信息
     */
    public static final String companyListArrangeGoodsUrl = apiBaseUrl + "V1Company.ListArrangeGoods";
    /**
     * Salesman variant of the goods lookup, with service V1Salesman.ListArrangeGoods.
     */
    public static final String salesmanListArrangeGoodsUrl = apiBaseUrl + "V1Salesman.ListArrangeGoods";
    /**
     * Driver variant of the goods lookup, with service V1Driver.ListArrangeGoods.
     */
    public static final String driverListArrangeGoodsUrl = apiBaseUrl + "V1Driver.ListArrangeGoods";


    /**
     * 安排界面 获取车辆
     */
    public static final String companyListArrangeTrucksUrl = apiBaseUrl + "V1Company.ListArrangeTrucks";
    /**
     * Salesman variant of the arrange-screen truck list, which appends
     * V1Salesman.ListArrangeTrucks.
     */
    public static final String salesmanListArrangeTrucksUrl = apiBaseUrl + "V1Salesman.ListArrangeTrucks";
    /**
     * Driver variant of the arrange-screen truck list, which appends V1Driver.ListArrangeTrucks.
     */
    public static final String driverListArrangeTrucksUrl = apiBaseUrl + "V1Driver.ListArrangeTrucks";


    /**
     * 安排界面 保存接车辆运单
     */
    public static final String companySaveArrangeTrucksUrl = apiBaseUrl + "V1Company.SaveArrangeTrucks";
    /**
     * Salesman variant of the truck save. With useTestServer false it resolves to the production
     * base from apiBaseUrl followed by V1Salesman.SaveArrangeTrucks.
     */
    public static final String salesmanSaveArrangeTrucksUrl = apiBaseUrl + "V1Salesman.SaveArrangeTrucks";
    /**
     * Driver variant of the truck save, with service value V1Driver.SaveArrangeTrucks.
     */
    public static final String driverSaveArrangeTrucksUrl = apiBaseUrl + "V1Driver.SaveArrangeTrucks";


    /**
     * 安排界面 竞价订单车辆
     */
    public static final String companyListCarUrl = apiBaseUrl + "V1Company.ListCar";
    /**
     * Salesman variant of the bidding-order car list, built from V1Salesman.ListCar.
     */
    public static final String salesmanListCarUrl = apiBaseUrl + "V1Salesman.ListCar";
    /**
     * Driver variant of the bidding-order car list, built from V1Driver.ListCar.
     */
    public static final String driverListCarUrl = apiBaseUrl + "V1Driver.ListCar";

    /**
     * 自有车辆 搜索
     */
    public static final String companyListCarBySteveUrl = apiBaseUrl + "V1Company.ListCarBySteve";
    /**
     * Salesman variant of the own-vehicle search, with service V1Salesman.ListCarBySteve taken
     * exactly as written.
     */
    public static final String salesmanListCarBySteveUrl = apiBaseUrl + "V1Salesman.ListCarBySteve";
    /**
     * Driver variant of the own-vehicle search, with service V1Driver.ListCarBySteve.
     */
    public static final String driverListCarBySteveUrl = apiBaseUrl + "V1Driver.ListCarBySteve";


    /**
     * 订单轨迹
     */
    public static final String companyListCarTracksByOrderUrl = apiBaseUrl + "V1Company.ListCarTracksByOrder";
    /**
     * Salesman variant of the order track list. The separate traceorderListCarTracksByOrderUrl
     * below uses a different service name, V1Traceorder.TlistCarTracksByOrder.
     */
    public static final String salesmanListCarTracksByOrderUrl = apiBaseUrl + "V1Salesman.ListCarTracksByOrder";
    /**
     * Driver variant of the order track list, with service V1Driver.ListCarTracksByOrder.
     */
    public static final String driverListCarTracksByOrderUrl = apiBaseUrl + "V1Driver.ListCarTracksByOrder";

    /**
     * 获取安排界面 获取选择车辆列表
     */
    public static final String companyListArrangeSelTrucksUrl = apiBaseUrl + "V1Company.ListArrangeSelTrucks";
    /**
     * Salesman variant of the selectable-truck list, which appends
     * V1Salesman.ListArrangeSelTrucks.
     */
    public static final String salesmanListArrangeSelTrucksUrl = apiBaseUrl + "V1Salesman.ListArrangeSelTrucks";
    /**
     * Driver variant of the selectable-truck list, which appends V1Driver.ListArrangeSelTrucks.
     */
    public static final String driverListArrangeSelTrucksUrl = apiBaseUrl + "V1Driver.ListArrangeSelTrucks";


    /**
     * 获取车辆信息
     */
    public static final String companyGetTruckUrl = apiBaseUrl + "V1Company.GetTruck";
    /**
     * Salesman variant of the truck detail request, with service V1Salesman.GetTruck.
     */
    public static final String salesmanGetTruckUrl = apiBaseUrl + "V1Salesman.GetTruck";
    /**
     * Driver variant of the truck detail request, with service V1Driver.GetTruck.
     */
    public static final String driverGetTruckUrl = apiBaseUrl + "V1Driver.GetTruck";


    /**
     * 获取业务员信息
     */
    public static final String companyGetSalesmanUrl = apiBaseUrl + "V1Company.GetSalesman";
    /**
     * Holds the same string as salesmanGetSalesmanDetailUrl further down, since both end in
     * V1Salesman.GetSalesman.
     */
    public static final String salesmanGetSalesmanUrl = apiBaseUrl + "V1Salesman.GetSalesman";
    /**
     * Driver variant of the salesman lookup, with service V1Driver.GetSalesman.
     */
    public static final String driverGetSalesmanUrl = apiBaseUrl + "V1Driver.GetSalesman";


    /**
     * 获取司机信息
     */
    public static final String companyGetDriverUrl = apiBaseUrl + "V1Company.GetDriver";
    /**
     * Salesman variant of the driver lookup, with service V1Salesman.GetDriver.
     */
    public static final String salesmanGetDriverUrl = apiBaseUrl + "V1Salesman.GetDriver";
    /**
     * Driver variant, with service V1Driver.GetDriver. The company variant above holds the same
     * string as companyGetDriverDetailUrl further down.
     */
    public static final String driverGetDriverUrl = apiBaseUrl + "V1Driver.GetDriver";


    /**
     * 安排界面 获取司机信息
     */
    public static final String companyListArrangeDriversUrl = apiBaseUrl + "V1Company.ListArrangeDrivers";
    /**
     * Salesman variant of the arrange-screen driver list, which appends
     * V1Salesman.ListArrangeDrivers.
     */
    public static final String salesmanListArrangeDriversUrl = apiBaseUrl + "V1Salesman.ListArrangeDrivers";
    /**
     * Driver variant of the arrange-screen driver list, which appends V1Driver.ListArrangeDrivers.
     */
    public static final String driverListArrangeDriversUrl = apiBaseUrl + "V1Driver.ListArrangeDrivers";


    /**
     * 安排界面  保存司机信息
     */
    public static final String companySaveArrangeDriversUrl = apiBaseUrl + "V1Company.SaveArrangeDrivers";
    /**
     * Salesman variant of the driver save, with service V1Salesman.SaveArrangeDrivers.
     */
    public static final String salesmanSaveArrangeDriversUrl = apiBaseUrl + "V1Salesman.SaveArrangeDrivers";
    /**
     * Driver variant of the driver save, with service V1Driver.SaveArrangeDrivers.
     */
    public static final String driverSaveArrangeDriversUrl = apiBaseUrl + "V1Driver.SaveArrangeDrivers";


    /**
     * 添加车辆
     */
    public static final String companyInsertTruckUrl = apiBaseUrl + "V1Company.InsertTruck";

    /**
     * 更新车辆
     */
    public static final String companyUpdateTruckUrl = apiBaseUrl + "V1Company.UpdateTruck";

    /**
     * 我的运单--- 竞价列表
     */
    public static final String companyListQuotesUrl = apiBaseUrl + "V1Company.ListQuotes";
    /**
     * Salesman variant of the bidding list, with service V1Salesman.ListQuotes.
     */
    public static final String salesmanListQuotesUrl = apiBaseUrl + "V1Salesman.ListQuotes";
    /**
     * Driver variant of the bidding list, with service V1Driver.ListQuotes.
     */
    public static final String driverListQuotesUrl = apiBaseUrl + "V1Driver.ListQuotes";

    /**
     * 运输数据
     */
    public static final String companyIndexsUrl = apiBaseUrl + "V1Company.Indexs";
    /**
     * Salesman variant of the transport data, with service V1Salesman.Indexs.
     */
    public static final String salesmanIndexsUrl = apiBaseUrl + "V1Salesman.Indexs";
    /**
     * Driver variant of the transport data. Its service value is V1Driver.Index, not Indexs as in
     * the two lines above, so the name must be matched exactly if it is edited.
     */
    public static final String driverIndexUrl = apiBaseUrl + "V1Driver.Index";

    /**
     * 企业人员列表
     */
    public static final String companySelectDriverUrl = apiBaseUrl + "V1Company.SelectDriver";


    /**
     * 检查手机号
     */
    public static final String companyCheckPhoneUrl = apiBaseUrl + "V1Company.CheckPhone";

    /**
     * 插入企业人员
     */
    public static final String companyInsertDriverUrl = apiBaseUrl + "V1Company.InsertDriver";

    /**
     * 更新企业人员
     */
    public static final String companyUpdateDriverUrl = apiBaseUrl + "V1Company.UpdateDriver";

    /**
     * 删除企业人员
     */
    public static final String companyDeleteDriverUrl = apiBaseUrl + "V1Company.DeleteDriver";

    /**
     * 业务员解绑企业
     */
    public static final String salesmanUnbindUrl = apiBaseUrl + "V1Salesman.Unbind";

    /**
     * 司机解绑企业
     */
    public static final String driverUnbindUrl = apiBaseUrl + "V1Driver.Unbind";

    /**
     * 查询业务员
     */
    public static final String companySelectSalesmanUrl = apiBaseUrl + "V1Company.SelectSalesman";


    /**
     * 删除业务员
     */
    public static final String companyDeleteSalesmanUrl = apiBaseUrl + "V1Company.DeleteSalesman";


    /**
     * 获取业务员详情
     */
    public static final String salesmanGetSalesmanDetailUrl = apiBaseUrl + "V1Salesman.GetSalesman";

    /**
     * 新加业务员
     */
    public static final String companyInsertSalesmanUrl = apiBaseUrl + "V1Company.InsertSalesman";

    /**
     * 更新业务员
     */
    public static final String companyUpdateSalesmanUrl = apiBaseUrl + "V1Company.UpdateSalesman";

    /**
     * 获取企业账户
     */
    public static final String companyGetAccountUrl = apiBaseUrl + "V1Company.GetAccount";

    /**
     * 修改企业账户
     */
    public static final String companyInsertAndUpdateAccountUrl = apiBaseUrl + "V1Company.InsertAndUpdateAccount";

    /**
     * 获取企业订制线路
     */
    public static final String companySelectCustomizeUrl = apiBaseUrl + "V1Company.SelectCustomize";
    /**
     * Salesman variant of the customized-route query, with service V1Salesman.SelectCustomize.
     */
    public static final String salesmanSelectCustomizeUrl = apiBaseUrl + "V1Salesman.SelectCustomize";
    /**
     * Driver variant of the customized-route query, with service V1Driver.SelectCustomize.
     */
    public static final String driverSelectCustomizeUrl = apiBaseUrl + "V1Driver.SelectCustomize";

    /**
     * 订制企业订制线路
     */
    public static final String companyInsertAndUpdateCustomizeUrl = apiBaseUrl + "V1Company.InsertAndUpdateCustomize";
    /**
     * Salesman variant of the route save, which appends V1Salesman.InsertAndUpdateCustomize.
     */
    public static final String salesmanInsertAndUpdateCustomizeUrl = apiBaseUrl + "V1Salesman.InsertAndUpdateCustomize";
    /**
     * Driver variant of the route save, which appends V1Driver.InsertAndUpdateCustomize.
     */
    public static final String driverInsertAndUpdateCustomizeUrl = apiBaseUrl + "V1Driver.InsertAndUpdateCustomize";


    /**
     * 接单大厅
     */
    public static final String driverSelectOrderUrl = apiBaseUrl + "V1Driver.SelectOrder";

    /**
     * 提货大厅
     */
    public static final String driverSelectTaskUrl = apiBaseUrl + "V1Driver.SelectTask";

    /**
     * 获取司机详情
     */
    public static final String companyGetDriverDetailUrl = apiBaseUrl + "V1Company.GetDriver";

    /**
     * 订单轨迹
     * 承运中 提货中 配送中
     */
    public static final String traceorderSelectOrdersUrl = apiBaseUrl + "V1Traceorder.TselectOrders";


    /**
     * 订单轨迹 车辆轨迹
     */
    public static final String traceorderListCarTracksByOrderUrl = apiBaseUrl + "V1Traceorder.TlistCarTracksByOrder";


    /**
     * 下单  获取常量信息
     */
    public static final String indexsGetConstUrl = apiBaseUrl + "V1Indexs.GetConst";


    /**
     * App运单评价
     */
    public static final String companyAppEvaluationOrderUrl = apiBaseUrl + "V1Company.AppEvaluationOrder";

    /**
     * 评价详情
     */
    public static final String companyEvaluationInfoUrl = apiBaseUrl + "V1Company.EvaluationInfo";

    /**
     * 修改评价
     */
    public static final String companyEditEvaluationUrl = apiBaseUrl + "V1Company.EditEvaluation";


    /**
     * 待评价列表
     */
    public static final String companyBeEvaluatedListUrl = apiBaseUrl + "V1Company.BeEvaluatedList";


    /**
     * 发送回单服务到短信
     */
    public static final String companySmsReturnbillUrl = apiBaseUrl + "V1Company.SmsReturnbill";

    /**
     * 检查短信验证码
     */
    public static final String companyCheckReturnbillUrl = apiBaseUrl + "V1Company.CheckReturnbill";

    /**
     * 筛选回单服务订单
     */
    public static final String companyReturnbillOrdersUrl = apiBaseUrl + "V1Company.ReturnbillOrders";

    /**
     * 提交回单列表 变更状态
     */
    public static final String companyUpdateReturnbillUrl = apiBaseUrl + "V1Company.UpdateReturnbill";
}
