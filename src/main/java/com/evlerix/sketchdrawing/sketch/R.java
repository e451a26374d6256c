package com.evlerix.sketchdrawing.sketch;

/**
 * Class that serves as a central repository of resource IDs that resolve to Java files.
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}
    public static final int black=0x7f050021;
    public static final int purple_200=0x7f050307;
    public static final int purple_500=0x7f050308;
    public static final int purple_700=0x7f050309;
    public static final int red=0x7f05030a;
    public static final int teal_200=0x7f050317;
    public static final int teal_700=0x7f050318;
    public static final int white=0x7f05031b;
  }

  public static final class drawable {
    private drawable() {}
    public static final int baseline_keyboard_arrow_right_24=0x7f07007c;
    public static final int cat_bg=0x7f070085;
    public static final int ic_arrow_back=0x7f0700a0;
    public static final int ic_heart=0x7f0700aa;
    public static final int ic_heart_red=0x7f0700ab;
    public static final int ic_launcher_background=0x7f0700ad;
    public static final int ic_launcher_foreground=0x7f0700ae;
    public static final int ic_share=0x7f0700b7;
    public static final int loading=0x7f0700b9;
    public static final int splash=0x7f070102;
  }

  public static final class id {
    private id() {}
    public static final int adView=0x7f080046;
    public static final int btn_favourite_rcy=0x7f08006a;
    public static final int card1=0x7f08006f;
    public static final int close_fragment_dialog=0x7f080081;
    public static final int container_layout=0x7f080088;
    public static final int favorite_menu=0x7f0800c5;
    public static final int forward_arrow=0x7f0800d3;
    public static final int image_dialog=0x7f0800ee;
    public static final int img=0x7f0800ef;
    public static final int img_category_rcy=0x7f0800f0;
    public static final int img_favourite=0x7f0800f1;
    public static final int img_favourite_rcy=0x7f0800f2;
    public static final int img_list_rcy=0x7f0800f3;
    public static final int img_share=0x7f0800f4;
    public static final int progressbar=0x7f08017d;
    public static final int progressbar_tattoo=0x7f08017e;
    public static final int rcy=0x7f080181;
    public static final int rcy_category_main=0x7f080182;
    public static final int rcy_favourite_design=0x7f080183;
    public static final int refresh=0x7f080185;
    public static final int refresh_main=0x7f080186;
    public static final int share_layout=0x7f0801a6;
    public static final int tv_name_category_rcy=0x7f0801fe;
    public static final int tv_not_found=0x7f0801ff;
    public static final int tv_progress_loading=0x7f080200;
    public static final int viewpager=0x7f08020d;
  }

  public static final class layout {
    private layout() {}
    public static final int activity_design=0x7f0b001c;
    public static final int activity_favourite=0x7f0b001d;
    public static final int activity_list=0x7f0b001e;
    public static final int activity_main=0x7f0b001f;
    public static final int activity_splash=0x7f0b0020;
    public static final int custom_layout_category=0x7f0b0025;
    public static final int custom_layout_design=0x7f0b0026;
    public static final int custom_layout_favourite=0x7f0b0027;
    public static final int custom_layout_list=0x7f0b0028;
    public static final int fragment_image=0x7f0b0038;
    public static final int progress_dialog=0x7f0b0074;
    public static final int progress_dialog_ad=0x7f0b0075;
  }

  public static final class menu {
    private menu() {}
    public static final int menu=0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}
    public static final int ic_launcher=0x7f0e0000;
    public static final int ic_launcher_round=0x7f0e0001;
    public static final int logo=0x7f0e0002;
  }

  public static final class string {
    private string() {}
    public static final int app_name=0x7f10001c;
    public static final int banner_ad_id=0x7f10001e;
    public static final int intersititial_ad_id=0x7f10004d;
    public static final int menuname=0x7f100075;
  }

  public static final class style {
    private style() {}
    public static final int LoadingScreenTheme=0x7f110122;
    public static final int Theme_Sketch=0x7f110276;
    public static final int progress_black=0x7f110469;
    public static final int progress_color=0x7f11046a;
    public static final int roundedImageViewRounded=0x7f11046b;
  }

  public static final class xml {
    private xml() {}
    public static final int backup_rules=0x7f130000;
    public static final int data_extraction_rules=0x7f130001;
    public static final int file_paths=0x7f130002;
  }
}
