package com.gu.ds.adcore;

public interface AdController {
    void resetAdTimers();
    void wakeLoop(long delay);
    void closeGudaInsert();
    void closeKsInsert();
}
