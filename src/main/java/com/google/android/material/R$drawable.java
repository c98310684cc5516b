/*
 * Gives each drawable resource a name as a static int field whose value is the ID that Android
 * resource lookups such as getDrawable accept. The class only holds data: nothing runs, no field
 * depends on another, and there is no call order to respect. Every value shares the prefix 0x7f08,
 * and values rise as the names go alphabetically.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated, so
 * its fields are reached only statically, as R$drawable.name.
 */
public final class R$drawable {
  /**
   * An Android resource ID packs the package in the top byte, the type in the next byte and the
   * entry in the low 16 bits, so 0x7f080006 splits into package 0x7f, type 0x08 and entry 0x0006;
   * the 0x7f08 prefix is the same on every field below.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * These fields are static but not final, so they are not compile-time constants: javac reads
   * them at run time instead of inlining them, and they cannot be used as case labels in a switch,
   * where an if/else chain on the value is needed instead.
   */
  public static int abc_action_bar_item_background_material = 0x7f080007;

  public static int abc_btn_borderless_material = 0x7f080008;

  public static int abc_btn_check_material = 0x7f080009;

  /**
   * Adjacent names here get consecutive IDs, for example 0x7f080009 for abc_btn_check_material,
   * then 0x7f08000a, 0x7f08000b and 0x7f08000c for the next three, but this holds only while no
   * entries are skipped.
   */
  public static int abc_btn_check_material_anim = 0x7f08000a;

  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static int abc_btn_colored_material = 0x7f08000d;

  public static int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static int abc_btn_radio_material = 0x7f08000f;

  public static int abc_btn_radio_material_anim = 0x7f080010;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

  /**
   * The suffixes 00001 and 00012 are part of the resource names and are not counters into the ID,
   * which still goes up by one, from 0x7f080013 to 0x7f080014.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

  public static int abc_cab_background_internal_bg = 0x7f080015;

  public static int abc_cab_background_top_material = 0x7f080016;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080017;

  public static int abc_control_background_material = 0x7f080018;

  public static int abc_dialog_material_background = 0x7f080019;

  public static int abc_edit_text_material = 0x7f08001a;

  public static int abc_ic_ab_back_material = 0x7f08001b;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;

  public static int abc_ic_clear_material = 0x7f08001d;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;

  public static int abc_ic_go_search_api_material = 0x7f08001f;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080021;

  public static int abc_ic_menu_overflow_material = 0x7f080022;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080025;

  public static int abc_ic_search_api_material = 0x7f080026;

  public static int abc_ic_voice_search_api_material = 0x7f080027;

  public static int abc_item_background_holo_dark = 0x7f080028;

  public static int abc_item_background_holo_light = 0x7f080029;

  public static int abc_list_divider_material = 0x7f08002a;

  public static int abc_list_divider_mtrl_alpha = 0x7f08002b;

  public static int abc_list_focused_holo = 0x7f08002c;

  public static int abc_list_longpressed_holo = 0x7f08002d;

  public static int abc_list_pressed_holo_dark = 0x7f08002e;

  public static int abc_list_pressed_holo_light = 0x7f08002f;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080030;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080031;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080032;

  public static int abc_list_selector_disabled_holo_light = 0x7f080033;

  public static int abc_list_selector_holo_dark = 0x7f080034;

  public static int abc_list_selector_holo_light = 0x7f080035;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080036;

  public static int abc_popup_background_mtrl_mult = 0x7f080037;

  public static int abc_ratingbar_indicator_material = 0x7f080038;

  public static int abc_ratingbar_material = 0x7f080039;

  public static int abc_ratingbar_small_material = 0x7f08003a;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003b;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003e;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08003f;

  public static int abc_seekbar_thumb_material = 0x7f080040;

  public static int abc_seekbar_tick_mark_material = 0x7f080041;

  public static int abc_seekbar_track_material = 0x7f080042;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080043;

  public static int abc_spinner_textfield_background_material = 0x7f080044;

  /**
   * Entry numbers jump here from 0x0044 to 0x0047, so an ID can never be found by adding one to
   * its alphabetical neighbour; always refer to the named field.
   */
  public static int abc_switch_thumb_material = 0x7f080047;

  public static int abc_switch_track_mtrl_alpha = 0x7f080048;

  public static int abc_tab_indicator_material = 0x7f080049;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08004a;

  public static int abc_text_cursor_material = 0x7f08004b;

  /**
   * There is another gap, from 0x004b to 0x004f, which shows that the alphabetical position of a
   * name in this list is not its entry number.
   */
  public static int abc_textfield_activated_mtrl_alpha = 0x7f08004f;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080050;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080051;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080052;

  public static int abc_textfield_search_material = 0x7f080053;

  public static int abc_vector_test = 0x7f080054;

  /**
   * The entry jumps from 0x0054 to 0x0059 between abc_vector_test and avd_hide_password, while
   * alphabetical order is kept.
   */
  public static int avd_hide_password = 0x7f080059;

  public static int avd_show_password = 0x7f08005a;

  public static int btn_checkbox_checked_mtrl = 0x7f08007e;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007f;

  public static int btn_checkbox_unchecked_mtrl = 0x7f080080;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080081;

  public static int btn_radio_off_mtrl = 0x7f080082;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080083;

  public static int btn_radio_on_mtrl = 0x7f080084;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080085;

  /**
   * Between btn_radio_on_to_off_mtrl_animation at 0x0085 and this field at 0x00b3 the entry number
   * rises by 0x2e, which is 46, with no names listed in between.
   */
  public static int design_fab_background = 0x7f0800b3;

  public static int design_ic_visibility = 0x7f0800b4;

  public static int design_ic_visibility_off = 0x7f0800b5;

  public static int design_password_eye = 0x7f0800b6;

  public static int design_snackbar_background = 0x7f0800b7;

  public static int ic_clock_black_24dp = 0x7f0800d7;

  public static int ic_keyboard_black_24dp = 0x7f0800d9;

  public static int ic_m3_chip_check = 0x7f0800db;

  public static int ic_m3_chip_checked_circle = 0x7f0800dc;

  public static int ic_m3_chip_close = 0x7f0800dd;

  public static int ic_mtrl_checked_circle = 0x7f0800de;

  public static int ic_mtrl_chip_checked_black = 0x7f0800df;

  public static int ic_mtrl_chip_checked_circle = 0x7f0800e0;

  public static int ic_mtrl_chip_close_circle = 0x7f0800e1;

  public static int m3_appbar_background = 0x7f0800e6;

  public static int m3_popupmenu_background_overlay = 0x7f0800e7;

  public static int m3_radiobutton_ripple = 0x7f0800e8;

  public static int m3_selection_control_ripple = 0x7f0800e9;

  public static int m3_tabs_background = 0x7f0800ea;

  public static int m3_tabs_line_indicator = 0x7f0800eb;

  public static int m3_tabs_rounded_line_indicator = 0x7f0800ec;

  public static int m3_tabs_transparent_background = 0x7f0800ed;

  public static int material_cursor_drawable = 0x7f0800ee;

  public static int material_ic_calendar_black_24dp = 0x7f0800ef;

  public static int material_ic_clear_black_24dp = 0x7f0800f0;

  public static int material_ic_edit_black_24dp = 0x7f0800f1;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800f2;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800f3;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800f4;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800f5;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f0800f6;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f0800f7;

  /**
   * The low 16 bits pass 0x00ff here, going from 0x00f7 to 0x019b; the entry field is 16 bits
   * wide, so the type byte stays 0x08 and the ID remains 0x7f08....
   */
  public static int mtrl_dialog_background = 0x7f08019b;

  public static int mtrl_dropdown_arrow = 0x7f08019c;

  public static int mtrl_ic_arrow_drop_down = 0x7f08019d;

  public static int mtrl_ic_arrow_drop_up = 0x7f08019e;

  public static int mtrl_ic_cancel = 0x7f08019f;

  public static int mtrl_ic_error = 0x7f0801a0;

  public static int mtrl_navigation_bar_item_background = 0x7f0801a1;

  public static int mtrl_popupmenu_background = 0x7f0801a2;

  public static int mtrl_popupmenu_background_overlay = 0x7f0801a3;

  public static int mtrl_tabs_default_indicator = 0x7f0801a4;

  /**
   * The entry skips 0x01a5, going from mtrl_tabs_default_indicator at 0x01a4 to 0x01a6.
   */
  public static int navigation_empty_icon = 0x7f0801a6;

  public static int notification_action_background = 0x7f0801a7;

  public static int notification_bg = 0x7f0801a8;

  public static int notification_bg_low = 0x7f0801a9;

  public static int notification_bg_low_normal = 0x7f0801aa;

  public static int notification_bg_low_pressed = 0x7f0801ab;

  public static int notification_bg_normal = 0x7f0801ac;

  public static int notification_bg_normal_pressed = 0x7f0801ad;

  public static int notification_icon_background = 0x7f0801ae;

  public static int notification_template_icon_bg = 0x7f0801af;

  public static int notification_template_icon_low_bg = 0x7f0801b0;

  public static int notification_tile_bg = 0x7f0801b1;

  /**
   * The entry goes from 0x01b1 to 0x01b4, so two values between these neighbours are not assigned
   * in this class.
   */
  public static int notify_panel_notification_icon_bg = 0x7f0801b4;

  /**
   * The value rises from 0x01b4 to 0x01d3, the widest jump in the later part of the list, yet
   * alphabetical order is still kept from notify_panel to test_custom.
   */
  public static int test_custom_background = 0x7f0801d3;

  /**
   * The last two fields are consecutive, 0x7f0801d6 and 0x7f0801d7, differing only in the dark or
   * light suffix of their names.
   */
  public static int tooltip_frame_dark = 0x7f0801d6;

  public static int tooltip_frame_light = 0x7f0801d7;

  /**
   * A private, empty constructor stops any instance from being made; because the class is final it
   * cannot be subclassed either, so the static fields are the whole interface.
   */
  private R$drawable() {}
}
