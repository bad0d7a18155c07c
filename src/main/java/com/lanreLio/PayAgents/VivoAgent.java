/*
 * Runs an in-app purchase through the vivo union SDK. init loads the fee table, starts the SDK
 * when an App-ID is present and registers a second-pay callback with PayManager. pay checks
 * runtime permissions, looks up the fee item, stores the PayParams and starts GetPrepayIdTask.
 * That task fetches an order number and signature over HTTP in the background, then hands a
 * VivoPayInfo to VivoUnionSDK.pay. Results reach onPayFinish from early failures, a failed prepay
 * request, onActivityResult or a delayed onResume, and onPayFinish clears the payInProgress flag
 * that pay set.
 */
package com.lanreLio.PayAgents;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayAgent;
import com.lanreLio.FeeInfo;
import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.ralbeFen.BaseSocialAgent;
import com.ralbeFen.SocialManager;
import com.ralbeFen.Vivo.VivoUserInfo;
import com.libVigame.base.HttpUtil;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoAgent extends BasePayAgent{
    public static final int PAYTYPE = 107;
    public static final int PAYATTR = 3;
    public static final String PAYFILE = "feedata_vivo.xml";

    /**
     * Set only by pay and cleared only in onPayFinish; while it is true, each onResume schedules
     * another completion report.
     */
    Boolean payInProgress = false;
    /**
     * The order in flight, read by GetPrepayIdTask, onActivityResult and the delayed onResume
     * report, so it always refers to the last order pay stored.
     */
    PayParams payParams = null;
    /**
     * Each pay call appends any permission that is still not granted, then requests the whole list
     * under request code 100.
     */
    private List<String> pendingPermissions = new ArrayList<>();

    /**
     * 获取支付方式
     */
    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    @Override
    public String getFeeInfoFileName(){
        return PAYFILE;
    }

    /**
     * 初始化VIVO支付
     */
    @Override
    public boolean init(final Activity context) {
        // Repeated calls return true without reloading fee data or starting the SDK again.
        if(isInited())
            return true;
        // Fee data must load first because App-ID is read from it; on failure onInitFinish is
        // never reached.
        if(!loadFeeInfo(context))
            return false;
        String appId = feeInfo.getValue("App-ID");
        // A missing or empty App-ID skips SDK startup, but initialisation still completes.
        if(appId != null && appId.length() > 0){
            VivoUnionSDK.initSdk(context.getApplicationContext(), appId, false);
        }
        PayManager.getInstance().setSecondPay(2);
        PayManager.getInstance().setPaySecondCallback(new VivoSecondPayCallback(this, context));
        onInitFinish();
        return true;
    }

    @Override
    public void onPayFinish(PayParams params) {
        payInProgress = false;
        super.onPayFinish(params);
    }

    /**
     * 重写android onResume接口
     */
    @Override
    public void onResume(Activity context){
        super.onResume(context);
        if (payInProgress) {
            // The wait runs on a new thread so onResume returns at once. After about one second,
            // onPayFinish reports payParams off the UI thread with whatever result it holds then,
            // and clears payInProgress.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                        onPayFinish(payParams);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 重写android onDestroy接口
     */
    @Override
    public void onDestroy(Activity context){}

    /**
     * 该函数启动一个支付流程
     */
    @Override
    public void pay(Activity context, PayParams payParams) {
        // On Android 6.0 and later the permission request does not wait for the user's answer; the
        // purchase continues below either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断部分权限是否启用，如果没有启用就重新授权
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (pendingPermissions.size() > 0) {
                String permissions[] = new String[pendingPermissions.size()];
                pendingPermissions.toArray(permissions);
                ActivityCompat.requestPermissions(activity, permissions, 100);
            }
        }
        // Set before the checks below so that their early onPayFinish calls clear it again.
        payInProgress = true;
        if(!isInited()){
            // Result -2 is used when the agent has not finished init.
            payParams.setPayResult(-2);
            onPayFinish(payParams);
            return;
        }
        FeeInfo.FeeItem item = feeInfo.getFeeItem(payParams.getPayId(),payParams.getPayPrice());
        if (item == null) {
            // 计费点不存在
            payParams.setPayResult(-3);
            onPayFinish(payParams);
            return;
        }
        String orderSn = item.getCode();
        String orderTitle = item.getDesc();
        payParams.setPayCode(orderSn);
        payParams.setPayDesc(orderTitle);
        // Must be stored before GetPrepayIdTask is created, because its field initialisers and
        // constructor read this field, not the parameter.
        this.payParams = payParams;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.CUPCAKE) {
            GetPrepayIdTask getPrepayIdTask = new GetPrepayIdTask();
            getPrepayIdTask.execute();
        }
    }

    /**
     * 重写android onActivityResult接口
     */
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // Only request code 10086 is handled. A true pay_result means success, result_code "6001"
        // means cancel, and every other failure maps to result 1.
        if(requestCode == 10086){
            Bundle extras = data.getBundleExtra("pay_info");
            String order = extras.getString("transNo");
            boolean payState = extras.getBoolean("pay_result");
            String payResultCode = extras.getString("result_code");
            String payResultMsg = extras.getString("pay_msg");

            if (payState) {
                payParams.setPayResult(0);
                payParams.setReason("支付成功");
            } else {
                if ("6001".equals(payResultCode)) {
                    payParams.setPayResult(2);
                    payParams.setReason("支付取消");
                } else {
                    payParams.setPayResult(1);
                    payParams.setReason("支付失败");
                }
            }
            onPayFinish(payParams);
        }
    }

    // 支付回调接口
    com.vivo.unionsdk.open.c payCallback = new VivoAgentPayCallback(this);

    /**
     * 获取预支付订单
     */
    class GetPrepayIdTask extends AsyncTask {
        private ProgressDialog progressDialog;
        /**
         * These initialisers run when the task is constructed, on the caller's thread, and read
         * the outer payParams and feeInfo, so pay must have set both first.
         */
        private Context context= payParams.getContext();
        private String appId=feeInfo.getValue("App-ID");
        private String cpId= feeInfo.getValue("Cp-ID");
        private String cpKey=feeInfo.getValue("Cp-key");
        /**
         * Generated once per task, so each payment attempt sends its own merchant order id.
         */
        private String storeOrder = genTransNo();// 外部订单号
        private String orderAmount;// 获取vivopay 价格
        private String orderTitle;// 该次支付的标题
        private String orderDesc;
        private String orderNumber;
        private String accessKey;

        public GetPrepayIdTask() {
            int orderNo4Yuan = payParams.getPayPrice();
            Double d_value;
            if(orderNo4Yuan > 0 && orderNo4Yuan < 10){
                d_value = Double.parseDouble("0.0"+orderNo4Yuan);
            }else if(orderNo4Yuan >= 10 && orderNo4Yuan < 100){
                d_value = Double.parseDouble("0."+orderNo4Yuan);
            }else if(orderNo4Yuan >= 100){
                d_value = Double.parseDouble((orderNo4Yuan / 100) + "." + (orderNo4Yuan % 100 / 10) + (orderNo4Yuan % 100 % 10));
            }else{
                d_value = (double)0;
            }
            // The integer price is sent unchanged as the order amount; for example, 600 becomes
            // "600".
            orderAmount = ""+payParams.getPayPrice();
            orderTitle = payParams.getPayDesc();
            orderDesc = payParams.getPayDesc();

            // 初始订单与key
            orderNumber = null;
            accessKey = null;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is dismissed in onPostExecute on both success and failure.
            progressDialog = ProgressDialog.show(context, "提示", "正在获取预支付订单...");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Object[] v) {
            // Fills orderNumber and accessKey as side effects; the returned value is always null.
            return requestPrepayId();
        }

        @Override
        protected void onPostExecute(Object v) {
            // A missing value means the argument building, the HTTP request or the JSON parse did
            // not yield both fields.
            if (orderNumber == null || accessKey == null){
                payParams.setReason("支付失败，获取订单信息失败，请稍后再试");
                payParams.setPayResult(1);
                onPayFinish(payParams);
            }else {
                //获取用户信息，需要登录成功的实体类
                String uid = "";
                // uid stays empty unless social agent 7 exists and its user info reports retCode
                // 1, in which case its account id is used.
                BaseSocialAgent socialAgent = SocialManager.getInstance().getAgent(7);
                if(socialAgent!=null){
                    VivoUserInfo uinfo = (VivoUserInfo) socialAgent.getUserInfo();
                    if(uinfo!=null && uinfo.getRetCode() == 1){
                        uid = uinfo.getAccountId();
                    }
                }

                //预支付订单获取成功
                VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
                builder.setProductName(payParams.getPayDesc())
                        .setProductDes(payParams.getPayDesc())
                        .setProductPrice(""+payParams.getPayPrice())
                        .setVivoSignature(accessKey)
                        .setAppId(appId)
                        .setTransNo(orderNumber)
                        .setUid(uid)//会员信息
                        .setExtInfo("weibian");//支付成功后透传的信息
                VivoPayInfo vivoPayInfo = builder.build();
                Log.e("VivoAgent",vivoPayInfo.toMapParams().toString());
                VivoUnionSDK.pay(activity, vivoPayInfo, payCallback);

            }
            if (progressDialog != null){
                progressDialog.dismiss();
            }
        }

        /**
         * Concatenates a yyyyMMddHHmmss timestamp, the last three millisecond digits and four
         * random digits. It then appends the project id, the IMEI and, if present, the user data,
         * each after an underscore.
         */
        private String genTransNo(){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            long timeMillis = System.currentTimeMillis();
            String milliseconds = String.valueOf(timeMillis);
            String dateNow = "";
            dateNow += formatter.format(new Date(timeMillis));
            dateNow += milliseconds.substring(milliseconds.length() - 3, milliseconds.length());
            // nextInt is masked to a non-negative long and zero-padded to at least four digits
            // before the first four are kept. So 7 gives "0007", and -1 becomes 4294967295, giving
            // "4294".
            long part1 = new Random().nextInt();
            part1 &= 0xffffffffl;
            String p2 = String.format("%04d", part1);
            dateNow += p2.substring(0, 4);
            dateNow += "_";
            dateNow += Utils.get_prjid();
            dateNow += "_";
            dateNow += Utils.get_imei();
            if(payParams.getUserdata() != null && payParams.getUserdata() != "") {
                dateNow += "_";
                dateNow += payParams.getUserdata();
            }
            return dateNow;
        }

        /**
         * The request is skipped when buildProductArgs returned null or empty. An empty reply
         * leaves both values null.
         */
        private Void requestPrepayId() {
            String productUrl = buildProductArgs();
            if (!TextUtils.isEmpty(productUrl)) {
                String url ="http://prepay.example:8998/vresinfoNew?" + productUrl;
                String result = HttpUtil.get(url);
                Log.e("VivoAgent","HttpUtil.get(url)");
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // org.json getString throws JSONException for a missing key, so a reply
                        // lacking respCode, orderNumber or accessKey is caught here. Any value not
                        // yet set stays null.
                        JSONObject json = new JSONObject(result);
                        if (json.getString("respCode") != null) {
                            orderNumber = json.getString("orderNumber");
                            accessKey = json.getString("accessKey");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("VivoAgent", "JSONException:"+e.getMessage());
                    }
                }
                Log.e("VivoAgent", "result:"+result);
            }
            return null;
        }

        /**
         * Builds the query string with each value UTF-8 URL-encoded, so a space in the title
         * becomes "+". It returns null only when that encoding is unsupported.
         */
        private String buildProductArgs() {
            String args = null;
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("storeId=");
                sb.append(URLEncoder.encode(cpId, "UTF-8"));
                sb.append("&cpkey=");
                sb.append(URLEncoder.encode(cpKey, "UTF-8"));
                sb.append("&appId=");
                sb.append(URLEncoder.encode(appId, "UTF-8"));
                sb.append("&storeOrder=");
                sb.append(URLEncoder.encode(storeOrder, "UTF-8"));
                sb.append("&orderAmount=");
                sb.append(URLEncoder.encode(orderAmount, "UTF-8"));
                sb.append("&orderTitle=");
                sb.append(URLEncoder.encode(orderTitle, "UTF-8"));
                sb.append("&orderDesc=");
                sb.append(URLEncoder.encode(orderDesc, "UTF-8"));
                args = sb.toString();
                // cpkey 不写入日志
                Log.d("VivoAgent", "genProductArgs: storeOrder=" + storeOrder + "&orderAmount=" + orderAmount);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return args;
        }
    }
}
