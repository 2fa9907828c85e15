/*
 * Enumerates the analytics events; each constant carries a fixed machine id and a readable title,
 * which the getters return unchanged.
 */
package com.garteren.android.localapp.analytics;

public enum KpiType {
    /**
     * Ids are written out per constant and do not follow the constant names
     * (ACTION_NEWS_CATEGORY_CHANGE maps to news_category_changed), so renaming a constant keeps
     * its id, while editing the string changes the key.
     */
    QR_CODE_VIEW("screen_view_qr_code", "Screen QR code view"),
    QR_CODE_SCAN("screen_scan_qr_code", "Screen QR code scan"),
    SECTION_NEWS("section_news", "Section news"),
    SECTION_PARTNERS("section_partners", "Section partners"),
    SECTION_CATALOG("section_catalog", "Section catalog"),
    SECTION_TRANSACTIONS("section_transactions", "Section transactions"),
    SECTION_MORE("section_more", "Section more"),
    ACTION_NEWS_CALL_TO_ACTION("action_news_call_to_action", "Action news call to action"),
    ACTION_NEWS_READ_MORE("action_news_read_more", "Action news read more"),
    ACTION_NEWS_CATEGORY_CHANGE("news_category_changed", "News category changed"),
    ACTION_NEWS_FILTER("news_apply_filter", "News filtered by partners"),
    ACTION_NEWS_DEPTH("news_preview_depth", "News preview depth"),
    ACTION_CATALOG_CATEGORY_CHANGE("catalog_category_changed", "Catalog category changed"),
    CATALOG_DETAILS_VIEW("screen_view_catalog_details", "Screen catalog details view"),
    ACTION_CATALOG_FILTER("catalog_apply_filter", "Catalog filtered by amounts"),
    ACTION_BUTTON_SURVEY_CANCEL("button_survey_alert_cancel", "Button survey alert cancel"),
    ACTION_BUTTON_SURVEY_RETRY("button_survey_alert_retry", "Button survey alert retry"),
    ACTION_FEEDBACK_CALL_TO_ACTION("action_feedback_call_to_action", "Action feedback - call"),
    ACTION_FEEDBACK_SEND_MAIL_TO_ACTION("action_feedback_send_mail_to_action", "Action feedback - send mail"),
    ACTION_MORE_FEEDBACK_CLICK_TO_ACTION("action_more_feedback_click_to_action", "Action more - feedback click");

    /**
     * Snake-case key such as section_news; every constant here has a distinct one.
     */
    private final String id;
    /**
     * Human-readable label that need not echo the id, e.g. news_apply_filter is titled News
     * filtered by partners.
     */
    private final String title;

    KpiType(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
