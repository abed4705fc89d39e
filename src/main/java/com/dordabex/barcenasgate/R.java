package com.dordabex.barcenasgate;

public final class R {
    public static final class anim {
        public static final int cycle_4=0x7f040000;
        public static final int cycle_7=0x7f040001;
        public static final int shake=0x7f040002;
        public static final int targetzoomin=0x7f040003;
        public static final int zoomin=0x7f040004;
        public static final int zoomout=0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int White=0x7f060001;
        public static final int mainLayoutBackgroundColor=0x7f060000;
    }
    public static final class drawable {
        public static final int casilla=0x7f020000;
        public static final int fondo=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int logodrink=0x7f020003;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f090007;
        public static final int ListView01=0x7f090008;
        public static final int image=0x7f090002;
        public static final int item_pos=0x7f090004;
        public static final int item_subtitle=0x7f090006;
        public static final int item_title=0x7f090005;
        public static final int layout_root=0x7f090000;
        public static final int logo=0x7f090001;
        public static final int text=0x7f090003;
    }
    public static final class layout {
        public static final int dialogo=0x7f030000;
        public static final int filascore=0x7f030001;
        public static final int main=0x7f030002;
        public static final int scores=0x7f030003;
        public static final int spinnertextview=0x7f030004;
        public static final int splash=0x7f030005;
    }
    public static final class raw {
        public static final int splash=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int dialogInfo=0x7f070006;
        public static final int info=0x7f070002;
        public static final int play=0x7f070003;
        public static final int quit=0x7f070005;
        public static final int resumegame=0x7f070004;
        public static final int scores=0x7f070001;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int Theme_NoBackground=0x7f080001;
    }
}
