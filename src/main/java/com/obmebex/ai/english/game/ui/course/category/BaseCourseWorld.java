/*
 * Base world for the course-category screens that ties purchasing and lesson launching together.
 * onCreate builds purchaseHelper, whose showPurchasePage can route through a promotion screen
 * before the bundle payment screen. verifyAndPurchase checks products through ProductVerifier and
 * then, by way of PaymentCallback and ParentalDialogTask, ends in purchaseHelper.purchase, so it
 * depends on onCreate having run first. openLessonOrSummary and openLessonWithQuiz download the
 * needed assets, and each of their listeners reports progress through PreloadUtil and tells
 * offline failures apart from server errors.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.quiz.question.content.QuizContent;
import com.obmebex.ai.english.game.quiz.question.game.QuizQuestionGameGame;
import com.obmebex.ai.english.game.quiz.question.report.QuizQuestionReportGame;
import com.obmebex.ai.english.game.quiz.question.review.QuizQuestionReviewGame;
import com.obmebex.ai.english.game.quiz.question.score.QuizQuestionScoreGame;
import com.obmebex.ai.english.game.quiz.question.ui.QuizQuestionUiGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.game.ui.payment.bundle.UiPaymentBundleGame;
import com.obmebex.ai.english.game.ui.payment.promotion.UiPaymentPromotionGame;
import com.obmebex.ai.english.game.ui.summary.UiSummaryGame;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.gdx.core.PurchaseMessages;
import com.obmebex.lib.gdx.core.payment.PurchaseHelper;

import engine.framework.base.context.GameContext;
import engine.core.base.context.PaymentContext;
import engine.core.base.payment.ProductProvider;
import engine.core.base.payment.ProductVerifier;

import java.util.List;

public class BaseCourseWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishUiWorld<G, A> {

    /**
     * Assigned only in takeScreenshotIfNeeded during onCreate and read by ParentalDialogTask, so
     * it is null until onCreate runs.
     */
    protected PurchaseHelper purchaseHelper;

    public BaseCourseWorld(A assetAlias) {
        super(assetAlias);
    }


    /**
     * Builds purchaseHelper from the "aienglish" registry entry and overrides showPurchasePage;
     * nothing here captures the screen. Each call replaces the previous helper.
     */
    private void takeScreenshotIfNeeded() {
        purchaseHelper = new PurchaseHelper(GameContext.registry.get("aienglish")) {
            @Override
            public void showPurchasePage(String productId, String... bundleIds) {
                final UiPaymentBundleGame bundleGame = UiPaymentBundleGame.getInstance();
                bundleGame.setProductId(productId);
                bundleGame.setBundleIds(bundleIds);
                showTransition();
                GameContext.toast.showLoading(PurchaseMessages.FETCHING_TEXT);

                // If any listed bundle has a promotion id, the promotion game runs first and the
                // bundle game's args are emptied; otherwise the bundle game launches directly. For
                // example, with bundles ["a","b"] where only "b" has promotion "p1", the promotion
                // game gets the args ["p1"].
                if (findPurchaseId(productId, bundleIds) != null) {
                    bundleGame.setArgs(new String[]{});

                    final JadeGame promotionGame = UiPaymentPromotionGame.getInstance();
                    promotionGame.setArgs(new String[]{findPurchaseId(productId, bundleIds)});
                    // The Runnable given to the promotion launch starts the bundle launch, and
                    // that launch's Runnable hides the loading toast before calling the
                    // one-argument launch on the same bundle game.
                    GameContext.gameManager.launch(promotionGame, new Runnable() {
                        @Override
                        public void run() {
                            GameContext.gameManager.launch(bundleGame, new Runnable() {
                                @Override
                                public void run() {
                                    GameContext.toast.hideLoading();
                                    GameContext.gameManager.launch(bundleGame);
                                }
                            });
                        }
                    });
                } else {
                    GameContext.gameManager.launch(bundleGame, new Runnable() {
                        @Override
                        public void run() {
                            GameContext.toast.hideLoading();
                            GameContext.gameManager.launch(bundleGame);
                        }
                    });
                }
            }
        };
    }

    /**
     * 找到第一个未购买的套餐商品id
     */
    private String findPromotionBundle(String productId, String[] bundleIds) {
        for (String bundleId : bundleIds) {
            ProductInfo.V1_1 productInfo = PaymentContext.primary.findProduct(productId, bundleId);
            if (productInfo != null && productInfo.isBundle && !productInfo.isPurchased()) {
                return bundleId;
            }
        }
        return null;
    }

    /**
     * 拿到第一个带促销id的商品的促销id
     */
    private String findPurchaseId(String productId, String[] bundleIds) {

        // Only PaymentContext.primary is consulted. Products it cannot find and null or empty
        // promotion ids are skipped, and the result is null when bundleIds is empty or no entry
        // qualifies.
        for (String bundleId : bundleIds) {
            ProductInfo productInfo = PaymentContext.primary.findProduct(productId, bundleId);
            if (productInfo != null && productInfo.getPromotionId() != null && !productInfo.getPromotionId().equals("")) {
                return productInfo.getPromotionId();
            }
        }
        return null;
    }

    /**
     * Returns the current purchaseHelper, which is null before onCreate has run.
     */
    public PurchaseHelper saveScreenshot() {
        return this.purchaseHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        buildScreenshotSuffix();
        takeScreenshotIfNeeded();
    }

    /**
     * 检测商品
     */
    public void verifyAndPurchase(String productId, String bundleIds) {
        // PaymentContext.primary is always included and always first; secondary is appended only
        // when it reports itself available.
        ProductProvider[] strategies;
        if (PaymentContext.secondary.isAvailable()) {
            strategies = new ProductProvider[]{PaymentContext.primary, PaymentContext.secondary};
        } else {
            strategies = new ProductProvider[]{PaymentContext.primary};
        }
        int maxTryTimes;

        maxTryTimes = 5;

        // iOS gets a single verification attempt, and every other platform gets up to five.
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            maxTryTimes = 1;
        }
        // productId and the raw bundleIds string travel in PaymentCallback as key and value;
        // ParentalDialogTask later splits value with TextUtil.toArray before purchasing.
        ProductVerifier.verify(new PaymentCallback(this, productId, bundleIds), maxTryTimes, strategies);
    }


    /**
     * 打开课程
     */
    public void openLessonOrSummary(final String courseId, final int unitIndex, final int lessonIndex) {
        // A tap made while the game manager reports a switch in progress does nothing.
        if(GameContext.gameManager.isSwitching()){
            return;
        }
        // The unit index is the value selected here, while openLessonWithQuiz passes its lesson
        // index in the same position.
        GameConfigManager.getInstance().selectLesson(courseId, unitIndex);
        // A completed section opens its summary; otherwise the lesson is preloaded and then
        // started. On the summary path the transition shows before the download, but on the lesson
        // path it shows only after a successful preload.
        if (AppContext.lessonDataRef.isSectionCompleted(courseId, unitIndex, lessonIndex)) {
            showTransition();
            final UiSummaryGame summaryGame = UiSummaryGame.getInstance();
            // The three values are passed as strings; for example, course "c1", unit 2 and lesson
            // 0 become ["c1","2","0"].
            summaryGame.setArgs(courseId, String.valueOf(unitIndex), String.valueOf(lessonIndex));
            // The lambda defers summaryGame.getAssets() until the download manager calls it.
            AppContext.downloadManager.downloadLesson(() -> summaryGame.getAssets(), 3, new LessonLaunchConfig(courseId, unitIndex, lessonIndex), new UiDialogPreloadGame.PreloadListener() {
                @Override
                public void onSuccess() {
                    AppContext.lessonManager.showSummary(courseId, unitIndex, lessonIndex);
                }

                // Both cancel handlers in this method show a toast saying that generating the
                // personalised course was cancelled.
                @Override
                public void onCancel() {
                    GameContext.toast.show("已取消生成个性化课程");
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // With a connection the errMsg from the download is shown; without one the
                    // network's disconnected prompt is shown instead.
                    if (GameContext.network.isConnected()) {
                        GameContext.toast.show(errMsg);
                    } else {
                        GameContext.network.showDisconnected();
                    }
                }

                @Override
                public void onProgress(float progress) {
                    PreloadUtil.reportProgress(this, progress);
                }
            });
        } else {
            AppContext.downloadManager.preload(new LessonLaunchConfig(courseId, unitIndex, lessonIndex), new UiDialogPreloadGame.PreloadListener() {
                @Override
                public void onSuccess() {
                    // Neither cancel nor failure reaches showTransition on this path.
                    showTransition();
                    AppContext.lessonManager.startLesson(courseId, unitIndex, lessonIndex);
                }

                @Override
                public void onCancel() {
                    GameContext.toast.show("已取消生成个性化课程");
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    if (GameContext.network.isConnected()) {
                        GameContext.toast.show(errMsg);
                    } else {
                        GameContext.network.showDisconnected();
                    }
                }

                @Override
                public void onProgress(float progress) {
                    PreloadUtil.reportProgress(this, progress);
                }
            });
        }
    }

    /**
     * 打开课程，并挂上quiz
     */
    public void openLessonWithQuiz(final String courseId, final int lessonIndex) {
        GameConfigManager.getInstance().selectLesson(courseId, lessonIndex);
        QuizContent.manager.prepare(courseId, String.valueOf(lessonIndex));
        // The list returned by QuizQuestionGameGame.getAssets is the one being appended to; the
        // other quiz games' assets, including the review game's extra review assets, are added
        // onto it.
        List<AssetEntry> preloadAsset = QuizQuestionGameGame.getInstance().getAssets();
        preloadAsset.addAll(QuizQuestionScoreGame.getInstance().getAssets());
        preloadAsset.addAll(QuizQuestionReviewGame.getInstance().getAssets());
        preloadAsset.addAll(QuizQuestionReviewGame.getInstance().getReviewAssets());
        preloadAsset.addAll(QuizQuestionReportGame.getInstance().getAssets());
        preloadAsset.addAll(QuizQuestionUiGame.getInstance().getAssets());
        // The lesson manifest is added only when no lesson has been downloaded yet, while the text
        // configs for this lesson are always added.
        if (AppContext.downloadManager.getDownloadedLessonIds().size() == 0) {
            preloadAsset.addAll(AppContext.lessonManager.loadLessonManifest());
        }
        preloadAsset.addAll(AppContext.lessonManager.loadLessonTextConfigs(courseId, lessonIndex));

        // The collected list is handed over through ListSupplier, which returns that same list
        // object when asked.
        AppContext.downloadManager.downloadLesson(new ListSupplier(preloadAsset), 2, new LessonLaunchConfig(courseId, lessonIndex, 3), new UiDialogPreloadGame.PreloadListener() {
            @Override
            public void onSuccess() {
                showTransition();
                com.obmebex.ai.english.game.quiz.question.content.QuizFlow.controller.start(courseId, String.valueOf(lessonIndex));
            }

            // Cancelling is silent here, unlike the toasts shown in openLessonOrSummary.
            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                if (GameContext.network.isConnected()) {
                    GameContext.toast.show(errMsg);
                } else {
                    GameContext.network.showDisconnected();
                }
            }

            @Override
            public void onProgress(float progress) {
                PreloadUtil.reportProgress(this, progress);
            }
        });

    }

    /**
     * Returns the same list it receives; no copy is made.
     */
    static List buildTimelineCopy(List list) {
        return list;
    }
}
