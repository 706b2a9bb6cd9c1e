package com.taltato.cardclient;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alarmType = 0x7f04002e;
    public static int cardFeatures = 0x7f0400db;
    public static int cardMaxHeight = 0x7f0400de;
    public static int cardMaxWidth = 0x7f0400df;
    public static int cardMinHeight = 0x7f0400e0;
    public static int cardMinWidth = 0x7f0400e1;
    public static int cardName = 0x7f0400e2;
    public static int cardWidgetType = 0x7f0400e6;
    public static int cellHeight = 0x7f0400f2;
    public static int cellWidth = 0x7f0400f3;
    public static int configure = 0x7f040190;
    public static int groupIcon = 0x7f0402b6;
    public static int groupId = 0x7f0402b7;
    public static int groupName = 0x7f0402b8;
    public static int initLayout = 0x7f0402f7;
    public static int minSdk = 0x7f040438;
    public static int multiPreviewDesc = 0x7f040483;
    public static int multiPreviewRes = 0x7f040484;
    public static int multiPreviewSizes = 0x7f040485;
    public static int previewImage = 0x7f0404eb;
    public static int previewImageDesc = 0x7f0404ec;
    public static int resizeMode = 0x7f040511;
    public static int sharable = 0x7f040564;
    public static int shareType = 0x7f040565;
    public static int shortCuts = 0x7f04057a;

    private attr() {
    }
  }

  public static final class id {
    public static int ONE_WAY = 0x7f0a0008;
    public static int TWO_WAY = 0x7f0a0011;
    public static int all = 0x7f0a0090;
    public static int both = 0x7f0a00ff;
    public static int no = 0x7f0a03e2;
    public static int normal = 0x7f0a03f1;
    public static int oneWay = 0x7f0a0406;
    public static int twoWay = 0x7f0a0631;

    private id() {
    }
  }

  public static final class string {
    public static int whitelist_callers = 0x7f1306ba;

    private string() {
    }
  }

  public static final class styleable {
    public static int CardInfo_alarmType = 0;
    public static int CardInfo_cardFeatures = 1;
    public static int CardInfo_cardMaxHeight = 2;
    public static int CardInfo_cardMaxWidth = 3;
    public static int CardInfo_cardMinHeight = 4;
    public static int CardInfo_cardMinWidth = 5;
    public static int CardInfo_cardName = 6;
    public static int CardInfo_cardWidgetType = 7;
    public static int CardInfo_cellHeight = 8;
    public static int CardInfo_cellWidth = 9;
    public static int CardInfo_configure = 10;
    public static int CardInfo_groupIcon = 11;
    public static int CardInfo_groupId = 12;
    public static int CardInfo_groupName = 13;
    public static int CardInfo_initLayout = 14;
    public static int CardInfo_minSdk = 15;
    public static int CardInfo_multiPreviewDesc = 16;
    public static int CardInfo_multiPreviewRes = 17;
    public static int CardInfo_multiPreviewSizes = 18;
    public static int CardInfo_previewImage = 19;
    public static int CardInfo_previewImageDesc = 20;
    public static int CardInfo_resizeMode = 21;
    public static int CardInfo_sharable = 22;
    public static int CardInfo_shareType = 23;
    public static int CardInfo_shortCuts = 24;

    public static int[] CardInfo = new int[] {
      0x7f04002e, 0x7f0400db, 0x7f0400de, 0x7f0400df,
      0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f0400e6,
      0x7f0400f2, 0x7f0400f3, 0x7f040190, 0x7f0402b6,
      0x7f0402b7, 0x7f0402b8, 0x7f0402f7, 0x7f040438,
      0x7f040483, 0x7f040484, 0x7f040485, 0x7f0404eb,
      0x7f0404ec, 0x7f040511, 0x7f040564, 0x7f040565,
      0x7f04057a
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static int ntwidget_fileprovider = 0x7f17000b;

    private xml() {
    }
  }
}
