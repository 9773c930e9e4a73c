/*
 * Tests the profile tab and the screens it and the settings lead to: elder mode, WebViewActivity
 * links by type extra, feedback and about, the push and personalized switches, and the first-start
 * guide. It also checks that each class in the pages and tjglvi8 folders opens with its layout.
 * Saved settings are read back by starting the screen again; closeApp and start leave the shared
 * preferences in place.
 */
package com.britezo.xyxtjczj

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.britezo.xyxtjczj.databinding.ActivityGuideBinding
import com.britezo.xyxtjczj.ui.MainActivity
import com.britezo.xyxtjczj.ui.WebViewActivity
import com.britezo.xyxtjczj.ui.guid.GuideActivity
import com.britezo.xyxtjczj.ui.mine.AboutUsActivity
import com.britezo.xyxtjczj.ui.mine.PersonalRecommendActivity
import com.britezo.xyxtjczj.ui.mine.PersonalizedActivity
import com.britezo.xyxtjczj.ui.mine.SuggestionActivity
import com.britezo.xyxtjczj.ui.setting.SecretSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class ProfileTest : AppTest() {

    private fun profile(): View {
        val main = start(MainActivity::class.java)
        main.binding.profileTab.performClick()
        idle()
        return main.expertProfileFragment!!.requireView()
    }

    @Test
    fun elderModeIsSavedAndRestored() {
        val view = profile()
        view.findViewById<View>(R.id.switchElderMode).performClick()
        // Turning elder mode on shows a toast and saves elder_mode in expert_settings; after
        // closeApp, a new profile screen shows the switch on again.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已开启「长辈关爱大字模式」"))
        assertTrue(app.getSharedPreferences("expert_settings", Context.MODE_PRIVATE).getBoolean("elder_mode", false))
        closeApp()
        assertTrue(profile().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.switchElderMode).isChecked)
    }

    @Test
    fun profileLinksOpenTheirOwnPages() {
        val view = profile()
        // Each link opens WebViewActivity with this type extra; the service agreement here shares
        // type 5 with the settings screen's item below.
        val links = mapOf(R.id.item_user_agreement to 0, R.id.item_privacy_policy to 1, R.id.item_service_agreement to 5)
        for ((id, type) in links) {
            view.findViewById<View>(id).performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name to type, intent.component!!.className to intent.getIntExtra("type", -1))
        }
        view.findViewById<View>(R.id.item_feedback).performClick()
        assertEquals(SuggestionActivity::class.java.name, nextStartedClass())
        view.findViewById<View>(R.id.item_about).performClick()
        assertEquals(AboutUsActivity::class.java.name, nextStartedClass())
    }

    private fun web(extras: Intent.() -> Unit): WebViewActivity =
        start(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).apply(extras))

    @Test
    fun webPagesHaveTheTitleAndUrlOfTheirType() {
        val name = app.getString(R.string.app_name)
        // The index in this list is the type extra. Types 0, 1 and 3 put app_name from the string
        // resources into their url. Type 2 has no page of its own and loads the url extra instead,
        // so it is skipped here and tested below.
        val pages = listOf(
            "用户协议" to "https://agreement.example/util/yhxy.html?appName=$name&appTheme=示例企业",
            "隐私政策" to "https://agreement.example/util/ysxy.html?appName=$name&appTheme=示例企业&recommended=1",
            null to null,
            "会员协议" to "https://agreement.example/util/hyxy.html?appName=$name&appTheme=示例企业",
            "个人信息收集清单" to "https://agreement.example/util/info.html",
            "SDK共享清单" to "https://agreement.example/util/sdk.html"
        )
        pages.forEachIndexed { type, (title, url) ->
            if (title == null) return@forEachIndexed
            val page = web { putExtra("type", type) }
            assertEquals(title, page.binding.titleText.text.toString())
            assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        }
        // With type 2, the page loads whatever url the extra gives.
        val other = web { putExtra("type", 2); putExtra("url", "https://agreement.example/other.html") }
        assertEquals("https://agreement.example/other.html", shadowOf(other.binding.webView).lastLoadedUrl)
        other.binding.backButton.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun feedbackAboutAndSettingsScreensWork() {
        val feedback = start(SuggestionActivity::class.java)
        // Empty feedback only shows a toast and stays open; with text, the screen finishes.
        click(feedback, R.id.tvConfirm)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<TextView>(R.id.etContent).text = "希望增加体重记录"
        click(feedback, R.id.tvConfirm)
        assertTrue(feedback.isFinishing)

        val about = start(AboutUsActivity::class.java)
        click(about, R.id.ivBack)
        assertTrue(about.isFinishing)

        val settings = start(SecretSettingActivity::class.java)
        // These settings items open types 4 and 5, the pages titled 个人信息收集清单 and SDK共享清单 in the
        // list above.
        for ((id, type) in listOf(R.id.itemUserAgreement to 4, R.id.itemPrivacyPolicy to 5)) {
            click(settings, id)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name to type, intent.component!!.className to intent.getIntExtra("type", -1))
        }
    }

    @Test
    fun pushSwitchShowsAndSavesItsSetting() {
        val screen = start(PersonalRecommendActivity::class.java)
        // pushStatus is true when never set, so the switch starts on; tapping it saves false, and
        // a new screen reads that back.
        assertTrue(screen.binding.b.isSelected)
        click(screen, R.id.b)
        assertFalse(screen.binding.b.isSelected)
        assertFalse(app.getSharedPreferences("JUZHEN_Account_DATA", 0).getBoolean("pushStatus", true))
        assertFalse(start(PersonalRecommendActivity::class.java).binding.b.isSelected)
    }

    @Test
    fun personalizedSwitchShowsAndSavesItsSetting() {
        val screen = start(PersonalizedActivity::class.java)
        // personalized is false when never set; tapping the view with id c turns it on and saves
        // true.
        assertFalse(screen.binding.personalizedSwitch.isSelected)
        click(screen, R.id.c)
        assertTrue(screen.binding.personalizedSwitch.isSelected)
        assertTrue(app.getSharedPreferences("JUZHEN_Account_DATA", 0).getBoolean("personalized", false))
        assertTrue(start(PersonalizedActivity::class.java).binding.personalizedSwitch.isSelected)
    }

    @Test
    fun guideAdvancesAndTheLastPageStoresAgreementAndOpensTheApp() {
        val guide = start(GuideActivity::class.java)
        val pager: ViewPager2 = (guide.binding as ActivityGuideBinding).viewPager
        // There are three guide pages; on the first two, Enter is hidden and Next moves forward
        // one page.
        assertEquals(3, pager.adapter!!.itemCount)
        for (page in 0..1) {
            // ViewPager2's first child is its inner RecyclerView, where each page's holder is
            // found by adapter position.
            val holder = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(page)!!
            assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.btnEnter).visibility)
            holder.itemView.findViewById<View>(R.id.btnNext).performClick()
            idle()
            assertEquals(page + 1, pager.currentItem)
        }
        val last = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(2)!!
        // Enter on the last page saves agree, starts MainActivity and finishes the guide.
        last.itemView.findViewById<View>(R.id.btnEnter).performClick()
        assertTrue(app.getSharedPreferences("JUZHEN_Account_DATA", 0).getBoolean("agree", false))
        assertEquals(MainActivity::class.java.name, nextStartedClass())
        assertTrue(guide.isFinishing)
    }

    @Test
    fun everyStaticPageStartsWithItsLayout() {
        // Paths are relative to the working directory, so this needs tests run from the module
        // folder. Each file name becomes a class name in the package named after its folder.
        val sources = File("src/main/java/com/britezo/xyxtjczj").let { listOf(File(it, "pages"), File(it, "tjglvi8")) }
        val pages = sources.flatMap { it.listFiles()!!.toList() }.map {
            "com.britezo.xyxtjczj.${it.parentFile.name}.${it.nameWithoutExtension}"
        }
        // 71 files are expected across both folders, so adding or removing one changes this count.
        assertEquals(71, pages.size)
        for (name in pages) {
            @Suppress("UNCHECKED_CAST")
            val page = start(Class.forName(name) as Class<Activity>)
            val content = page.findViewById<android.view.ViewGroup>(android.R.id.content)
            // Exactly one child in the content frame shows that the activity set its layout on
            // creation.
            assertEquals(name, 1, content.childCount)
        }
    }
}
