/*
 * Runs the record DAOs off the main thread and reports back on it. Each load or insert wraps one
 * DAO call in Observable.create, subscribes on the io scheduler, observes on the Android main
 * thread and passes the single emitted value to the matching callback. The class also holds a
 * helper that lays an activity out under a transparent status bar, plus two classifiers that map
 * blood pressure readings, or a single value, to integer levels. No stream keeps its Disposable,
 * so a started query runs to its end even if the caller goes away.
 */
package app.food.seed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.food.seed.callback.BloodRecordCallback;
import app.food.seed.callback.OtherRecordCallback;
import app.food.seed.callback.SugarRecordCallback;
import app.dao.BloodRecordDao;
import app.dao.OtherRecordDao;
import app.dao.SugarRecordDao;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;
import com.britezo.xyxtjczj.bean.OtherRecordInfo;
import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordUtils {
    public static final int DEFAULT_VALUE = 0;

    // 加载血压记录
    public static void loadBloodRecords(BloodRecordDao bloodRecordDao, BloodRecordCallback callback) {
        // With no DAO the callback is answered at once, on the caller's thread, with null rather
        // than an empty list, so onLoaded must cope with null.
        if (bloodRecordDao == null) {
            callback.onLoaded(null);
            return;
        }
        // The DAO read sits inside subscribe so that subscribeOn(Schedulers.io()) moves it off the
        // main thread; calling the DAO directly here would block the UI.
        Observable.create(new ObservableOnSubscribe<List<BloodRecordInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BloodRecordInfo>> emitter) throws Exception {
                List<BloodRecordInfo> records = bloodRecordDao.getAllRecords();
                emitter.onNext(records);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BloodRecordInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<BloodRecordInfo> bloodRecordInfos) {
                        // Runs on the main thread because of observeOn, so the callback may update
                        // views directly.
                        if (callback != null) {
                            callback.onLoaded(bloodRecordInfos);
                        }
                    }

                    // An exception from the DAO ends up here and the callback is not called, so a
                    // caller waiting on onLoaded receives nothing.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 加载血糖记录
    public static void loadSugarRecords(SugarRecordDao sugarRecordDao, SugarRecordCallback callback) {
        // Same null-DAO rule as the blood loader: onLoaded(null) right away on the calling thread.
        if (sugarRecordDao == null) {
            callback.onLoaded(null);
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<SugarRecordInfo>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<SugarRecordInfo>> emitter) throws Exception {
                        // Reads every sugar record; time-bounded reads go through
                        // SugarRecordRangeQuery instead.
                        List<SugarRecordInfo> records = sugarRecordDao.getAll();
                        emitter.onNext(records);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SugarRecordInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull List<SugarRecordInfo> sugarRecordInfos) {
                        if (callback != null) {
                            callback.onLoaded(sugarRecordInfos);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 插入血压记录
    public static void insertBloodRecord(BloodRecordDao bloodRecordDao,
                                         BloodRecordInfo bloodRecord,
                                         BloodRecordCallback callback) {
        // Unlike the loaders, a missing DAO makes the insert return silently and the callback is
        // never called.
        if (bloodRecordDao == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                // The long returned by the DAO is logged to standard output and then emitted; what
                // it identifies is up to the DAO.
                long result = bloodRecordDao.insert(bloodRecord);
                System.out.println("mingyu==========保存结果 id=" + result);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long result) {
                        if (callback != null) {
                            // The callback receives the DAO's insert result on the main thread.
                            callback.insert(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 插入其他记录
    public static void insertOtherRecord(OtherRecordDao otherRecordDao,
                                         OtherRecordInfo otherRecord,
                                         OtherRecordCallback callback) {
        // Same silent return on a null DAO as insertBloodRecord.
        if (otherRecordDao == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                // Same flow as the blood insert, except that nothing is logged before the result
                // is emitted.
                long result = otherRecordDao.insert(otherRecord);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long result) {
                        if (callback != null) {
                            callback.insert(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 插入血糖记录
    public static void insertSugarRecord(SugarRecordDao sugarRecordDao,
                                         SugarRecordInfo sugarRecord,
                                         SugarRecordCallback callback) {
        // Same silent return on a null DAO as the other insert methods.
        if (sugarRecordDao == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Exception {
                long result = sugarRecordDao.insert(sugarRecord);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Long result) {
                        if (callback != null) {
                            // Delivers the sugar DAO's insert result on the main thread.
                            callback.insert(result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 进入全屏模式
    public static void enterFullScreen(AppCompatActivity activity) {
        Window window = activity.getWindow();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while
        // keeping insets steady. No hide flag is set, so the bar stays visible, and the
        // transparent colour lets the content show through it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before hiding.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    // 血压分类
    public static int classifyBloodPressure(int systolic, int diastolic) {
        // Low readings are tested first and win outright, so 85/120 returns 0 even though its
        // diastolic value alone would rank 5.
        if (systolic < 90 || diastolic < 60) {
            return 0;
        } else {
            // The higher category of the two readings wins, so the checks run from the top down.
            if (systolic >= 180 || diastolic > 110) {
                return 5;
            } else if (systolic >= 140 || diastolic > 100) {
                // Example: 135/105 fails the 180/110 test, then meets diastolic above 100, so it
                // returns 4.
                return 4;
            } else if (systolic >= 130 || diastolic > 90) {
                // Systolic thresholds are inclusive and diastolic ones strict: 130/85 returns 3 by
                // systolic, but 125/90 returns 2, because 90 fails the greater-than-90 test and
                // only the 120 systolic test holds.
                return 3;
            } else if (systolic >= 120 || diastolic > 80) {
                return 2;
            } else {
                // Reached only for systolic 90 to 119 with diastolic 60 to 80, for example 110/70.
                return 1;
            }
        }
    }

    // 按数值分级
    public static int classifyLevel(int value) {
        // Splits values into three bands: 38 returns 0, 39 and 60 both return 1, and 61 returns 2.
        // Negative values fall in band 0.
        if (value < 39) {
            return 0;
        } else if (value >= 39 && value <= 60) {
            return 1;
        } else {
            return 2;
        }
    }
}
