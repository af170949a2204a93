/*
 * Lists 16 drawable ids indexed by Course.type. Their order matters because Course picks types
 * 0..15 at random and getSpan and applyMode tie specific indexes to span sizes.
 */
package cn.dorvemex.biaoge.model;

import cn.dorvemex.biaoge.R;

//课程图标集合
public final class IconIds {
	public static int[] ids = { R.drawable.course_icon_no_course,
			R.drawable.course_icon_no_idea,
			R.drawable.course_icon_6_6,
			R.drawable.course_icon_famous_quote,
			R.drawable.course_icon_animal,
			R.drawable.course_icon_color,
			R.drawable.course_icon_english_word,
			R.drawable.course_icon_fruit,
			R.drawable.course_icon_heart_beat,
			R.drawable.course_icon_travel,
			R.drawable.course_icon_blue,
			R.drawable.course_icon_smart,
			R.drawable.course_icon_light_puzzle,
			R.drawable.course_icon_qr_code,
			R.drawable.course_icon_fish,
			R.drawable.course_icon_braille };
}
