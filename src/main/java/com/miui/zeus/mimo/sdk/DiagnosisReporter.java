/*
 * Collects SDK diagnosis state in one process-wide instance and writes it to the error log as one
 * report, then reports a pass or fail event through AdEventReporter. State is kept only while an
 * app context exists and SDK debug is on. It holds one overall DiagnosisResult, two flags and two
 * keyed maps of step results, where secondary records for a key stand in when its primary ones are
 * absent. logReport chooses among three outcomes: the DiagnosisResult text if it can be built,
 * else the keyed records if either flag is set, else a pass message. Every method first lets
 * PatchProxy supply its result, and when a redirect claims the call the body is skipped.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mimo_1011.text.codec.StringDecoder;

public class DiagnosisReporter {
    private static final String LOG_TAG =
            StringDecoder.decode(new byte[]{}, "");
    public static ChangeQuickRedirect changeQuickRedirect;
    private DiagnosisResult diagnosisResult;
    /**
     * LinkedHashMap keeps keys in first-insertion order, which becomes their order in the report;
     * the add methods keep at most one result per DiagnosisStep in each list.
     */
    private final Map<String, List<DiagnosisStepResult>> primaryRecords = new LinkedHashMap();
    /**
     * Fallback records for a key, printed only when that key has no primary records.
     */
    private final Map<String, List<DiagnosisStepResult>> secondaryRecords = new LinkedHashMap();
    /**
     * Either flag makes logReport print the keyed records when no DiagnosisResult text exists;
     * nothing in this class resets them to false.
     */
    private boolean hasError;
    private boolean hasException;

    /**
     * Private so that SingletonHolder creates the only instance.
     */
    private DiagnosisReporter() {
    }

    public static DiagnosisReporter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1970, new Class[0], DiagnosisReporter.class);
        if (proxy.isSupported) {
            return (DiagnosisReporter) proxy.result;
        }
        // The holder's static field is created when the holder class is first initialized, which
        // the JVM does once, so every call returns the same object.
        return SingletonHolder.getInstance();
    }

    private String buildReportText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1981, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null return here tells logReport that there is no overall result, so it falls back to
        // the flags and keyed records.
        if (diagnosisResult == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        DiagnosisStep diagnosisStep = diagnosisResult.getStep();
        if (diagnosisStep == null) {
            return null;
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        DiagnosisStepResult diagnosisStepResult = diagnosisResult.getError();
        // The reason level picks the text: 1 uses the throwable detail, 2 uses the code and
        // message, 3 uses the step's fixed reason, and any other level adds no reason but still
        // adds the suggestion.
        if (diagnosisStep.getReasonLevel() == 1) {
            sb.append(diagnosisStep.getThrowableReason(diagnosisStepResult.getDetail()));
        } else if (diagnosisStep.getReasonLevel() == 2) {
            sb.append(diagnosisStep.getErrorReason(diagnosisStepResult.getCode(), diagnosisStepResult.getMessage()));
        } else if (diagnosisStep.getReasonLevel() == 3) {
            sb.append(diagnosisStep.getErrorReason());
        }
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(diagnosisStep.getSuggest());
        sb.append("\n");
        return sb.toString();
    }

    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1971, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Every public mutator checks this first, so while it is false calls are no-ops and
        // nothing is recorded or logged.
        return SdkContext.getAppContext() != null && MimoSdkInitHolder.isDebugOn();
    }

    public void setDiagnosisResult(DiagnosisResult diagnosisResult) {
        if (PatchProxy.proxy(new Object[]{diagnosisResult}, this, changeQuickRedirect, false, 1972, new Class[]{DiagnosisResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        // Replaces any earlier result; passing null clears it, so logReport stops using the
        // overall-result branch.
        this.diagnosisResult = diagnosisResult;
    }

    public void setHasException() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        hasException = true;
    }

    public void setHasError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        hasError = true;
    }

    public void logReport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" \n");
        sb.append(StringDecoder.decode(new byte[]{}, "") + MimoSdkInitHolder.getVersionName() + StringDecoder.decode(new byte[]{}, ""));
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        String buildReportText = buildReportText();
        if (buildReportText == null) {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        } else {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(buildReportText);
            sb.append("\n");
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        // An overall result takes precedence: its text is logged, the event is reported as not
        // passed, and the flags and keyed records are ignored.
        if (buildReportText != null) {
            Log.e(LOG_TAG, sb.toString());
            logStatus(false);
            return;
        }
        // With no overall result, either flag switches the report to the keyed records gathered
        // from both maps.
        if (hasException || hasError) {
            sb.append(StringDecoder.decode(new byte[]{}, ""));
            List<String> collectRecordKeys = collectRecordKeys();
            String formatKeyedRecords = formatKeyedRecords(collectRecordKeys);
            // formatKeyedRecords returns null only when collectRecordKeys found no key with
            // non-empty records.
            if (formatKeyedRecords == null) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                sb.append("\n\n");
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            } else {
                sb.append(StringDecoder.decode(new byte[]{}, "") + collectRecordKeys.size() + StringDecoder.decode(new byte[]{}, ""));
                sb.append(formatKeyedRecords);
                sb.append("\n\n");
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                sb.append(StringDecoder.decode(new byte[]{}, ""));
            }
            Log.e(LOG_TAG, sb.toString());
            // The event counts as passed when the flags were set but no key held any records, and
            // as failed otherwise.
            logStatus(formatKeyedRecords == null);
            return;
        }
        // Reached only with no overall result and neither flag set, which is always reported as
        // passed.
        sb.append("\n");
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        Log.e(LOG_TAG, sb.toString());
        logStatus(true);
    }

    public void addSecondaryRecord(String key, DiagnosisStepResult diagnosisStepResult) {
        if (PatchProxy.proxy(new Object[]{key, diagnosisStepResult}, this, changeQuickRedirect, false, 1977, new Class[]{String.class, DiagnosisStepResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // A new key gets a fresh list that the final put stores; for an existing key, put keeps
        // the key's original position in the LinkedHashMap order.
        List<DiagnosisStepResult> list = this.secondaryRecords.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }

        // A result for a step already in the list replaces it and moves to the end; for example
        // [A(step1), B(step2)] plus C(step1) becomes [B, C].
        int indexOfRecord = indexOfRecord(list, diagnosisStepResult);
        if (indexOfRecord >= 0) {
            list.remove(indexOfRecord);
        }
        list.add(diagnosisStepResult);
        secondaryRecords.put(key, list);
    }

    public void addPrimaryRecord(String key, DiagnosisStepResult diagnosisStepResult) {
        if (PatchProxy.proxy(new Object[]{key, diagnosisStepResult}, this, changeQuickRedirect, false, 1974, new Class[]{String.class, DiagnosisStepResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<DiagnosisStepResult> list = this.primaryRecords.get(key);
        if (list == null) {
            list = new ArrayList<>();
        }

        // The same replace-and-append rule as for secondary records: one entry per step, with the
        // newest last.
        int indexOfRecord = indexOfRecord(list, diagnosisStepResult);
        if (indexOfRecord >= 0) {
            list.remove(indexOfRecord);
        }
        list.add(diagnosisStepResult);
        this.primaryRecords.put(key, list);
    }

    public void removeSecondaryRecord(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1978, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        // Drops every record under the key, so formatKeyedRecords can fall back to secondary
        // records or skip the key entirely.
        secondaryRecords.remove(key);
    }

    public void removePrimaryRecord(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 1975, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        primaryRecords.remove(key);
    }

    private void logStatus(boolean passed) {
        // The boolean is boxed as a Byte of 1 or 0 in the proxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(passed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1980, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String eventType = StringDecoder.decode(new byte[]{}, "");
        // Reports one event type whose value is picked by passed, stamped with the current
        // wall-clock time.
        AdEventReporter.reportEvent(eventType,
                passed ? StringDecoder.decode(new byte[]{}, "")
                : StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
    }

    private String formatRecords(List<DiagnosisStepResult> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1983, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns null for a null or empty list, but an empty string when every entry is null or
        // has a null step.
        if (list != null) {
            if (!list.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                int i = 0;
                for (DiagnosisStepResult diagnosisStepResult : list) {
                    if (diagnosisStepResult != null) {
                        DiagnosisStep diagnosisStep = diagnosisStepResult.getStep();
                        if (diagnosisStep != null) {
                            // Only results with a non-null step take a number, so skipped entries
                            // leave no gap: [A, null, B] prints items 1 and 2.
                            i++;
                            if (i > 1) {
                                sb.append("\n");
                            }
                            sb.append(StringDecoder.decode(new byte[]{}, "") + i + StringDecoder.decode(new byte[]{}, ""));
                            int reasonLevel = diagnosisStep.getReasonLevel();
                            if (reasonLevel == 1) {
                                sb.append(diagnosisStep.getThrowableReason(diagnosisStepResult.getDetail()));
                            } else if (reasonLevel == 2) {
                                sb.append(diagnosisStep.getErrorReason(diagnosisStepResult.getCode(), diagnosisStepResult.getMessage()));
                            } else if (reasonLevel == 3) {
                                sb.append(diagnosisStep.getErrorReason());
                            }
                            sb.append("\n");
                            sb.append(StringDecoder.decode(new byte[]{}, "") + i + StringDecoder.decode(new byte[]{}, ""));
                            // Level 2 asks for a suggestion tied to the result's code; the other
                            // levels use the step's general suggestion.
                            if (reasonLevel == 2) {
                                sb.append(diagnosisStep.getSuggest(diagnosisStepResult.getCode()));
                            } else {
                                sb.append(diagnosisStep.getSuggest());
                            }
                        }
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }

    private String formatKeyedRecords(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1982, new Class[]{List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Expects a non-null list, which collectRecordKeys always supplies, and returns null when
        // it is empty.
        if (list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            sb.append("\n");
            // Keys are numbered from 1 in list order, and each key prints either its primary
            // records or, only when those are missing or empty, its secondary records.
            sb.append((i + 1) + StringDecoder.decode(new byte[]{}, "") + key + "\n");
            List<DiagnosisStepResult> primary = this.primaryRecords.get(key);
            if (primary == null || primary.isEmpty()) {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                List<DiagnosisStepResult> secondary = this.secondaryRecords.get(key);
                if (secondary == null || secondary.isEmpty()) {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                } else {
                    sb.append(StringDecoder.decode(new byte[]{}, ""));
                    sb.append(formatRecords(secondary));
                }
            } else {
                sb.append(StringDecoder.decode(new byte[]{}, ""));
                sb.append(formatRecords(primary));
            }
        }
        return sb.toString();
    }

    /**
     * Returns keys in map iteration order, skipping null entries, empty keys and null or empty
     * lists; a null or empty map yields a new empty list, so callers never get null.
     */
    private List<String> keysWithRecords(Map<String, List<DiagnosisStepResult>> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1985, new Class[]{Map.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (map != null) {
            if (!map.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator<Map.Entry<String, List<DiagnosisStepResult>>> it = map.entrySet().iterator();

                while (true) {
                    Map.Entry<String, List<DiagnosisStepResult>> entry;
                    // This inner loop only steps past null entries and returns the collected keys
                    // once the iterator is exhausted.
                    do {
                        if (!it.hasNext()) {
                            return arrayList;
                        }
                        entry = it.next();
                    } while (entry == null);

                    String key = entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    List<DiagnosisStepResult> list = entry.getValue();
                    if (list != null && !list.isEmpty()) {
                        arrayList.add(key);
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    // Primary keys first, followed by secondary keys not already present.
    private List<String> collectRecordKeys() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1984, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> primaryKeys = keysWithRecords(primaryRecords);
        List<String> secondaryKeys = keysWithRecords(secondaryRecords);
        ArrayList<String> arrayList = new ArrayList<>();
        // With no primary keys the secondary keys are used as they are; otherwise duplicates are
        // filtered, so primary [a, b] and secondary [b, c] give [a, b, c].
        if (primaryKeys.isEmpty()) {
            arrayList.addAll(secondaryKeys);
        } else {
            arrayList.addAll(primaryKeys);
            for (String key : secondaryKeys) {
                if (!TextUtils.isEmpty(key)) {
                    boolean present = false;
                    // Compares with TextUtils.equals and scans all primary keys even after a
                    // match; present only records whether any matched.
                    for (String primaryKey : primaryKeys) {
                        if (TextUtils.equals(primaryKey, key)) {
                            present = true;
                        }
                    }
                    if (!present) {
                        arrayList.add(key);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Finds the first entry whose step is the same object as t's step, by reference equality, and
     * returns its index or -1; null entries are skipped, and t must be non-null because its step
     * is read on every comparison.
     */
    private <T extends DiagnosisStepResult> int indexOfRecord(List<T> list, T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, t}, this, changeQuickRedirect, false, 1986, new Class[]{List.class, DiagnosisStepResult.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        for (int i = 0; i < list.size(); i++) {
            DiagnosisStepResult diagnosisStepResult = list.get(i);
            if (diagnosisStepResult != null && diagnosisStepResult.getStep() == t.getStep()) {
                return i;
            }
        }
        return -1;
    }

    public static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when the holder class is initialized, which happens on the first getInstance call.
         */
        private static final DiagnosisReporter instance = new DiagnosisReporter();

        private SingletonHolder() {
        }

        public static DiagnosisReporter getInstance() {
            return instance;
        }
    }
}
