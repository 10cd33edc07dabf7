/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties of layout
 * sts_activity_personal_face (a compiler plugin, not a library): each property looks its view up in
 * the activity's content view by id, as the plugin's generated accessors do.
 */
package kotlinx.android.synthetic.main.sts_activity_personal_face

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixnetia.sts.R

val Activity.iv_back: View get() = findViewById<View>(R.id.iv_back)

val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)

val Activity.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)

val Activity.et_id_card_name: EditText get() = findViewById<EditText>(R.id.et_id_card_name)

val Activity.et_id_card_num: EditText get() = findViewById<EditText>(R.id.et_id_card_num)
