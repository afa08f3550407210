package com.example.m_t.ingilisdili.Activity;

/**
 * What custom_adapter's rows ask of their activity: open an exam (mentiq or kurikulum) or a video,
 * by the row's position.
 */
public interface sinav_interface {
    /**
     * Each position is a row index into the list that custom_adapter shows.
     */
    void sinava_git_mentig(int position);

    void sinava_git_kuri(int position);

    void videoya_git_kuri(int position);
}
