/*
 * Limits how many ad requests run at once. submitRequest starts a request on the shared thread
 * pool while fewer than 20 are running, and otherwise queues it. When a request finishes, its slot
 * is freed and the oldest queued request starts. Each running request calls the ad server and
 * turns the answer into either a list of ad infos or an AdError, which goes to the request's
 * callback. The outcome is then logged and reported. Both deques are guarded by this object's lock
 * through the synchronized submitRequest and onRequestFinished, while the network work runs
 * outside that lock.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.AdResponse;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import mimo_1011.text.codec.StringDecoder;

import org.json.JSONObject;

/**
 * @Description : 广告请求调度类，用以控制广告请求并发数
 */
public class AdRequestScheduler {
    /**
     * 说明：
     * 服务端返回错误码为300255时，对外显示2002
     */
    public static final int SERVER_ERROR_CODE = 300255;
    public static final int CALLBACK_ERROR_CODE = 2002;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_REFRESH_INTERVAL = StringDecoder.decode(new byte[]{}, "");
    private static final String KEY_CIRCULATION_MAX_TIME = StringDecoder.decode(new byte[]{}, "");
    private final int maxConcurrentRequests;
    /**
     * FIFO queue of requests waiting for a free slot; add appends at the tail and poll takes from
     * the head, so requests start in submission order.
     */
    private final Deque<AdRequest> pendingRequests;
    /**
     * Requests handed to the thread pool and not yet finished; its size decides whether a new
     * request runs at once or waits.
     */
    private final Deque<AdRequest> runningRequests;

    public AdRequestScheduler() {
        maxConcurrentRequests = 20;
        pendingRequests = new ArrayDeque<>();
        runningRequests = new ArrayDeque<>();
    }

    /**
     * Runs one request on ThreadPools.executor. The request's callback, if set, gets the outcome,
     * and reportResult records it. The finally block releases the slot even after an exception, so
     * queued requests keep moving.
     */
    private void executeRequest(AdRequest request) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResponse<AdResponse> response = AdServerFactory.getAdServer().requestAd(SdkContext.getAppContext(), request);
                    // A null response gets a default AdError and a built step result, so the
                    // failure is still logged and diagnosed.
                    if (null == response) {
                        AdError error = new AdError();
                        AdCallback callback = request.getCallback();
                        if (null != callback) {
                            callback.onFailure(error);
                        }
                        reportResult(request, ApiResponse.error(error, new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, StringDecoder.decode(new byte[]{}, ""), new Throwable(StringDecoder.decode(new byte[]{}, "")))), false);
                    } else {
                        // Success needs both a successful response and valid data; anything else
                        // takes the failure branch below.
                        if (response.isSuccess() && response.getData().checkValid()) {
                            List<BaseAdInfo> adInfoList = buildAdInfoList(request.getAdConfig(), response.getData());
                            AdCallback callback = request.getCallback();
                            if (null != callback) {
                                callback.onSuccess(adInfoList);
                            }
                            reportResult(request, response, true);
                        } else {
                            AdError error = new AdError();
                            // A non-zero server code wins over the response's own error. For
                            // example, server code 300255 reaches the callback as 2002 with a
                            // message from buildUrlByType, while a code such as 1001 passes
                            // through with the server's message.
                            if (null != response.getData() && response.getData().getCode() != 0) {
                                int errorCodeFromServer = response.getData().getCode();
                                String errorMessageFromServer = response.getData().getMessage();
                                if (errorCodeFromServer == SERVER_ERROR_CODE) {
                                    error.setErrorCode(CALLBACK_ERROR_CODE);
                                    error.setErrorMessage(buildUrlByType(request.getPositionId(), request.getType()));
                                } else {
                                    error.setErrorCode(errorCodeFromServer);
                                    error.setErrorMessage(errorMessageFromServer);
                                }
                            } else {
                                // Data that is missing or carries code 0 means the failure is
                                // described by the response's own error.
                                error.setErrorCode(response.getError().getErrorCode());
                                error.setErrorMessage(response.getError().getErrorMessage());
                            }
                            AdCallback callback = request.getCallback();
                            if (null != callback) {
                                callback.onFailure(error);
                            }
                            reportResult(request, response, false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by a callback, becomes a CALLBACK error
                    // that carries the exception message.
                    AdError  error = new AdError(Error.CALLBACK.value(), e.getMessage());
                    AdCallback callback = request.getCallback();
                    if (null != callback) {
                        callback.onFailure(error);
                    }
                    reportResult(request, ApiResponse.error(error, new StepResult(DiagnosisStep.KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST, null, e)), false);
                } finally {
                    // Without this, a failed request would never free its slot, and once 20 slots
                    // were held the pending requests would stall.
                    onRequestFinished(request);
                }
            }
        });
    }

    /**
     * Removes the finished request and, if any request waits, moves the oldest into
     * runningRequests before starting it, so the running count never exceeds 20. Example: with 20
     * running and 3 pending, one finishes and the count drops to 19. The head of pending then
     * starts, leaving 20 running and 2 pending.
     */
    private synchronized void onRequestFinished(AdRequest request) {
        if (request == null) {
            return;
        }
        runningRequests.remove(request);
        if (pendingRequests.size() <= 0) {
            return;
        }
        AdRequest polledRequest = pendingRequests.poll();
        if (polledRequest == null) {
            return;
        }
        runningRequests.add(polledRequest);
        executeRequest(polledRequest);
    }

    /**
     * Starts the request at once when under the cap, otherwise queues it; a 21st request submitted
     * while 20 run waits in pendingRequests.
     */
    public synchronized void submitRequest(AdRequest request) {
        if (runningRequests.size() < maxConcurrentRequests) {
            runningRequests.add(request);
            executeRequest(request);
        } else {
            pendingRequests.add(request);
        }
    }

    /**
     * On success it logs the milliseconds elapsed since the request time. On failure it logs the
     * response description, registers a diagnosis and reports an event carrying the step result's
     * error code and message. Exceptions are swallowed so reporting cannot disturb the request
     * flow.
     */
    public void reportResult(AdRequest request, ApiResponse<AdResponse> response, boolean success) {
        try {
            if (success) {
                MimoLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + request.getPositionId() + StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - request.getRequestTime()) + StringDecoder.decode(new byte[]{}, ""));
                AdEventReporter.reportEvent(request.getPositionId(), request.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), request.getRequestTime(), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else {
                MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, "") + request.getPositionId() + StringDecoder.decode(new byte[]{}, "") + response.describe());
                reportDiagnosis(request, response);
                AdEventReporter.reportEvent(request.getPositionId(), request.getAdConfig(), StringDecoder.decode(new byte[]{}, ""), response.getErrorTypeName(), request.getRequestTime(), ApiResponse.getErrorCode(response.getStepResult()), ApiResponse.getMessage(response.getStepResult()));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Registers a diagnosis entry under the position id, shaped by the step state: running records
     * only the step, throwable adds the error text, and finished adds the code and detail text. A
     * null step result or any other state registers nothing.
     */
    private void reportDiagnosis(AdRequest request, ApiResponse<AdResponse> response) {
        StepResult detailResult = response.getStepResult();
        if (null == detailResult) {
            return;
        }
        try {
            if (detailResult.getState() == StepResult.STATE_RUNNING) {
                DiagnosisFacade.register(request.getPositionId(),DiagnosisStepResult.forStep(detailResult.getStep()));
            } else if (detailResult.getState() == StepResult.STATE_THROWABLE) {
                DiagnosisFacade.register(request.getPositionId(), DiagnosisStepResult.forDetail(detailResult.getStep(), detailResult.getErrorText()));
            } else if (detailResult.getState() == StepResult.STATE_FINISHED) {
                DiagnosisFacade.register(request.getPositionId(),DiagnosisStepResult.forCode(detailResult.getStep(), detailResult.getCode(), detailResult.getDetailText()));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns a new list, empty when the response is null or invalid. Every kept ad info gets the
     * request's config and the response-wide extras, and an item whose setup throws is dropped
     * while the rest are kept.
     */
    private List<BaseAdInfo> buildAdInfoList(URLParser.AdConfig adConfig, AdResponse adResponse) {
        List<BaseAdInfo> adInfoList = new ArrayList<>();
        if (adResponse != null && adResponse.checkValid()) {
            List<BaseAdInfo> infoList = adResponse.getAdInfos();
            JSONObject adExtrasJSON = adResponse.getExtras();
            for (int i = 0; i < infoList.size(); i++) {
                try {
                    BaseAdInfo adInfo = infoList.get(i);
                    adInfo.setAdConfig(adConfig);
                    applyAdInfoExtras(adExtrasJSON, adInfo);
                    adInfoList.add(adInfo);
                } catch (Exception ex) {
                }
            }
        }
        return adInfoList;
    }

    /**
     * optLong and optInt return 0 when a key is absent or not numeric, so ads without these extras
     * get a refresh interval and circulation limit of 0; null extras leave the ad info untouched.
     */
    private void applyAdInfoExtras(JSONObject adExtrasJSON, BaseAdInfo adInfo) {
        if (adExtrasJSON == null || adInfo == null) {
            return;
        }
        try {
            long refreshInterval = adExtrasJSON.optLong(KEY_REFRESH_INTERVAL);
            int circulationMaxTime = adExtrasJSON.optInt(KEY_CIRCULATION_MAX_TIME);
            adInfo.setRefreshInterval(refreshInterval);
            adInfo.setCirculationMaxTime(circulationMaxTime);
        } catch (Exception e) {
            MimoLog.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    /**
     * Builds the callback message for server code 300255. Types "0" and "1" each put the position
     * id inside their own text, and any other type, null included, gets one fixed text.
     */
    private String buildUrlByType(String positionId, String type) {
        if (TextUtils.equals(type, String.valueOf(0))) {
            return StringDecoder.decode(new byte[]{}, "") + positionId + StringDecoder.decode(new byte[]{}, "");
        } else if (TextUtils.equals(type, String.valueOf(1))) {
            return StringDecoder.decode(new byte[]{}, "") + positionId + StringDecoder.decode(new byte[]{}, "");
        } else {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }
}
