#!/usr/bin/env python3
"""Writes the placeholder art of the app: one plain solid shape per image, in colours that tell
things and states apart, with a word on button images that carry no text of their own.

Not part of the build: run it by hand (python3 tools/placeholders.py) and commit the PNGs.
Drawables go to src/main/res/drawable-xhdpi (2 px per dp), the plain assets to src/main/assets.
Words need Pillow and a DejaVu font; without them the shapes are written without words.
"""
import os
import struct
import zlib

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main')
DRAWABLES = os.path.join(ROOT, 'res', 'drawable-xhdpi')
ASSETS = os.path.join(ROOT, 'assets')
SCALE = 2  # xhdpi
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'

RED, DARK_RED, GREY, LIGHT_GREY, DARK_GREY = 'D5232F', '8E1820', '9E9E9E', 'D6D6D6', '545454'
GREEN, BLUE, WHITE, BLACK = '2E7D32', '1E5AA8', 'FFFFFF', '000000'
ACTIVE, INACTIVE, PLAIN = RED, GREY, DARK_GREY

# name: (width dp, height dp, shape, colour RRGGBB[AA], word or None)
IMAGES = {
    # home feature icons (the home button shows its own text)
    'actu_icon': (64, 64, 'circle', '1E88E5', None),
    'bourses_icon': (64, 64, 'circle', 'EF6C00', None),
    'culture_icon': (64, 64, 'circle', '8E24AA', None),
    'foodtruck_icon': (64, 64, 'circle', '6D4C41', None),
    'jobaviz_icon': (64, 64, 'circle', '00897B', None),
    'logement_icon': (64, 64, 'circle', '43A047', None),
    'lokaviz_icon': (64, 64, 'circle', '7CB342', None),
    'midi_icon': (64, 64, 'circle', 'FB8C00', None),
    'resto_icon': (64, 64, 'circle', RED, None),
    'wizik_icon': (64, 64, 'circle', '3949AB', None),
    # home buttons: background off / pressed, and the veil over a disabled one (black text on top)
    'home_button_image_off': (100, 120, 'round', 'EEEEEE', None),
    'home_button_image_on': (100, 120, 'round', 'FFCDD2', None),
    'disable_over_button': (100, 120, 'round', 'FFFFFFB0', None),
    # bars and backgrounds (white text on top)
    'fond_degrad_top': (320, 56, 'rect', RED, None),
    'fond_degrad_footer': (320, 60, 'rect', RED, None),
    'fond_degrad_footer_carte': (320, 60, 'rect', DARK_RED, None),
    'degrad_menu_actualite_gauche': (160, 60, 'rect', '1565C0', None),
    'degrad_menu_actualite_droit': (160, 60, 'rect', '42A5F5', None),
    'degrad_menu_culture_gauche': (160, 60, 'rect', '6A1B9A', None),
    'degrad_menu_culture_droit': (160, 60, 'rect', 'AB47BC', None),
    'degrad_menu_logem_gauche': (160, 60, 'rect', '2E7D32', None),
    'degrad_menu_logem_droit': (160, 60, 'rect', '66BB6A', None),
    'degrad_menu_orange_gauche': (160, 60, 'rect', 'E65100', None),
    'degrad_menu_orange_droit': (160, 60, 'rect', 'FFA726', None),
    'degrad_menu_proxim_gauche': (160, 60, 'rect', '00695C', None),
    'degrad_menu_proxim_droit': (160, 60, 'rect', '26A69A', None),
    'degrad_menu_services_gauche': (160, 60, 'rect', '4E342E', None),
    'degrad_menu_services_droit': (160, 60, 'rect', '8D6E63', None),
    'ombre': (320, 8, 'rect', '00000040', None),
    'ombre_slideshow_smartphone': (320, 16, 'rect', '00000040', None),
    'ombre_slideshow_tablet': (640, 16, 'rect', '00000040', None),
    'separateur': (320, 2, 'rect', LIGHT_GREY, None),
    'transparence_photo': (320, 120, 'rect', '00000066', None),
    # tutorial arrows: a triangle pointing where the text refers to
    'top_left': (40, 40, 'corner_ul', WHITE, None),
    'top_right': (40, 40, 'corner_ur', WHITE, None),
    'bottom_left': (40, 40, 'corner_dl', WHITE, None),
    'bottom_right': (40, 40, 'corner_dr', WHITE, None),
    'bottom': (40, 40, 'tri_down', WHITE, None),
    # opening times of a restaurant: coloured when open, grey when closed
    'matin': (20, 20, 'circle', 'FBC02D', None),
    'matingris': (20, 20, 'circle', LIGHT_GREY, None),
    'soleil': (20, 20, 'circle', 'F57C00', None),
    'soleilgris': (20, 20, 'circle', LIGHT_GREY, None),
    'soir': (20, 20, 'circle', '283593', None),
    'soirgris': (20, 20, 'circle', LIGHT_GREY, None),
    # slideshow page dots (on white)
    'bouton_slideshow_on': (12, 12, 'circle', RED, None),
    'bouton_slideshow_off': (12, 12, 'circle', LIGHT_GREY, None),
    # arrows
    'fleche_grise': (16, 24, 'tri_right', GREY, None),
    'fleche_verte': (16, 24, 'tri_right', GREEN, None),
    'fleche_blanche': (16, 24, 'tri_right', WHITE, None),
    'fleche_menu_1_active': (48, 32, 'tri_up', ACTIVE, None),
    'fleche_menu_1_inactive': (48, 32, 'tri_up', INACTIVE, None),
    'fleche_menu_2_active': (32, 48, 'tri_left', ACTIVE, None),
    'fleche_menu_2_inactive': (32, 48, 'tri_left', INACTIVE, None),
    'fleche_menu_3_active': (48, 32, 'tri_down', ACTIVE, None),
    'fleche_menu_3_inactive': (48, 32, 'tri_down', INACTIVE, None),
    'fleche_menu_4_active': (32, 48, 'tri_right', ACTIVE, None),
    'fleche_menu_4_inactive': (32, 48, 'tri_right', INACTIVE, None),
    # info button (the code writes INFO in white on it)
    'bloc_info_inactif': (80, 32, 'round', RED, None),
    'bloc_info_actif': (80, 32, 'round', DARK_RED, None),
    # list and item images
    'ico_empty': (64, 64, 'rect', 'BDBDBD', None),
    'image': (64, 64, 'rect', '90A4AE', None),
    'icon_calendrier': (40, 50, 'round', '455A64', None),
    'cutlery': (24, 24, 'circle', WHITE, None),
    'itinerary': (24, 24, 'circle', WHITE, None),
    'information': (24, 24, 'circle', WHITE, None),
    'spinner': (32, 32, 'circle', GREY, None),
    'notepad': (32, 32, 'round', 'FFF59D', None),
    'telephone': (32, 32, 'circle', GREEN, None),
    'icon_clock': (32, 32, 'circle', '5C6BC0', None),
    'icon_schedule': (32, 32, 'round', '5C6BC0', None),
    'icon_visit': (32, 32, 'round', '00838F', None),
    'icon_house': (32, 32, 'round', '43A047', None),
    'icon_houses': (32, 32, 'round', '2E7D32', None),
    'icon_internet': (32, 32, 'circle', '1E88E5', None),
    'icon_restaurants': (32, 32, 'round', RED, None),
    'icon_service': (32, 32, 'round', '8D6E63', None),
    'icon_services': (32, 32, 'round', '6D4C41', None),
    'icon_foodtruck': (32, 32, 'round', '6D4C41', None),
    'icon_punaise': (32, 32, 'circle', PLAIN, None),
    'icon_punaise_active': (32, 32, 'circle', ACTIVE, None),
    'icon_favourite_active_winphone': (48, 48, 'circle', ACTIVE, None),
    # notifications
    'notif_icon': (24, 24, 'circle', RED, None),
    'ic_stat_onesignal_default': (24, 24, 'circle', WHITE, None),
    'ic_attach_file_black_24dp': (24, 24, 'round', BLACK, None),
    'ic_delete_red_24dp': (24, 24, 'round', RED, None),
    # social pictures
    'facebook': (32, 32, 'round', '3B5998', None),
    'twitter': (32, 32, 'round', '1DA1F2', None),
    'mail': (32, 32, 'round', '607D8B', None),
    'share': (32, 32, 'round', '455A64', None),
    'profile': (32, 32, 'circle', '78909C', None),
    'contacts': (32, 32, 'circle', '546E7A', None),
    'career': (32, 32, 'round', '5D4037', None),
    'albums': (32, 32, 'round', '7B1FA2', None),
    'feeds': (32, 32, 'round', '0277BD', None),
    # buttons without text of their own: a word on each
    'close': (32, 32, 'circle', DARK_GREY, 'X'),
    'com_facebook_close': (32, 32, 'circle', DARK_GREY, 'X'),
    'splash_close': (48, 48, 'circle', '000000A0', 'Passer'),
    'icon_retour': (32, 32, 'round', PLAIN, 'Retour'),
    'icon_retour_active': (32, 32, 'round', ACTIVE, 'Retour'),
    'icon_menu_side': (32, 32, 'round', PLAIN, 'Menu'),
    'icon_change_crous': (32, 32, 'round', PLAIN, 'Crous'),
    'icon_user': (32, 32, 'round', PLAIN, 'Moi'),
    'icon_user_active': (32, 32, 'round', ACTIVE, 'Moi'),
    'icon_student_tutorial': (32, 32, 'round', PLAIN, 'Guide'),
    'ic_icon_notification_black': (32, 32, 'round', BLACK, 'Notif'),
    'icon_list_active': (32, 32, 'round', ACTIVE, 'Liste'),
    'icon_list_inactive': (32, 32, 'round', INACTIVE, 'Liste'),
    'icon_carte_active': (32, 32, 'round', ACTIVE, 'Carte'),
    'icon_carte_inactive': (32, 32, 'round', INACTIVE, 'Carte'),
    'icon_direction_active': (32, 32, 'round', ACTIVE, 'Aller'),
    'icon_direction_inactive': (32, 32, 'round', INACTIVE, 'Aller'),
    'icon_favourite': (32, 32, 'round', PLAIN, 'Favori'),
    'icon_favourite_active': (32, 32, 'round', ACTIVE, 'Favori'),
    'icon_credits_active': (32, 32, 'round', ACTIVE, 'Crédits'),
    'icon_credits_inactive': (32, 32, 'round', INACTIVE, 'Crédits'),
    'icon_help': (32, 32, 'round', PLAIN, 'Aide'),
    'icon_help_active': (32, 32, 'round', ACTIVE, 'Aide'),
    'icon_help_inactive': (32, 32, 'round', INACTIVE, 'Aide'),
    'icon_notification_active': (32, 32, 'round', ACTIVE, 'Notif'),
    'icon_notification_inactive': (32, 32, 'round', INACTIVE, 'Notif'),
    'icon_localisation': (32, 32, 'round', PLAIN, 'Près'),
    'icon_localisation_active': (32, 32, 'round', ACTIVE, 'Près'),
    'icon_partage': (32, 32, 'round', PLAIN, 'Partager'),
    'icon_partage_active': (32, 32, 'round', ACTIVE, 'Partager'),
    'icon_mail': (32, 32, 'round', PLAIN, 'Mail'),
    'icon_mail_active': (32, 32, 'round', ACTIVE, 'Mail'),
    'icon_facebook': (32, 32, 'round', '3B5998', 'f'),
    'icon_facebook_active': (32, 32, 'round', '22365F', 'f'),
    'icon_twitter': (32, 32, 'round', '1DA1F2', 'tw'),
    'icon_twitter_active': (32, 32, 'round', '0C6FAF', 'tw'),
    'icon_corbeille_active': (32, 32, 'round', ACTIVE, 'Suppr.'),
    'icon_corbeille_inactive': (32, 32, 'round', INACTIVE, 'Suppr.'),
    # application icon
    'icon': (48, 48, 'round', RED, 'C'),
}

# plain assets opened by name (px sizes; logos are scaled to a fixed width, keeping the ratio)
ASSET_IMAGES = {
    'Crous_resto.png': (400, 200, 'round', RED, None),
    'Crous_logement.png': (400, 200, 'round', '43A047', None),
    'logo_raltafen.png': (400, 200, 'round', BLUE, None),
}


def inside(shape, x, y, w, h):
    """True when the pixel centre (x, y) lies in the shape drawn in a w x h box."""
    u, v = (x + 0.5) / w, (y + 0.5) / h  # 0..1
    if shape == 'rect':
        return True
    if shape == 'circle':
        return (u - 0.5) ** 2 + (v - 0.5) ** 2 <= 0.25
    if shape == 'round':
        r = min(w, h) / 5.0
        cx = min(max(x + 0.5, r), w - r)
        cy = min(max(y + 0.5, r), h - r)
        return (x + 0.5 - cx) ** 2 + (y + 0.5 - cy) ** 2 <= r * r
    if shape == 'tri_up':
        return abs(u - 0.5) <= v / 2
    if shape == 'tri_down':
        return abs(u - 0.5) <= (1 - v) / 2
    if shape == 'tri_left':
        return abs(v - 0.5) <= u / 2
    if shape == 'tri_right':
        return abs(v - 0.5) <= (1 - u) / 2
    if shape == 'corner_ul':
        return u + v <= 1
    if shape == 'corner_ur':
        return (1 - u) + v <= 1
    if shape == 'corner_dl':
        return u + (1 - v) <= 1
    if shape == 'corner_dr':
        return (1 - u) + (1 - v) <= 1
    raise ValueError(shape)


def rgba(hexcolour):
    c = bytes.fromhex(hexcolour)
    return c if len(c) == 4 else c + b'\xff'


def text_colour(fill):
    r, g, b, _ = fill
    return (0, 0, 0) if 0.299 * r + 0.587 * g + 0.114 * b > 160 else (255, 255, 255)


def word_mask(word, w, h):
    """Alpha mask (list of rows) of the word fitted into the box, or None without Pillow."""
    try:
        from PIL import Image, ImageDraw, ImageFont
    except ImportError:
        return None
    if not os.path.exists(FONT):
        return None
    size = h
    while size > 4:
        font = ImageFont.truetype(FONT, size)
        left, top, right, bottom = font.getbbox(word)
        if right - left <= w * 0.84 and bottom - top <= h * 0.6:
            break
        size -= 1
    mask = Image.new('L', (w, h), 0)
    ImageDraw.Draw(mask).text(((w - (right - left)) / 2 - left, (h - (bottom - top)) / 2 - top), word, fill=255, font=font)
    data = mask.tobytes()
    return [data[y * w:(y + 1) * w] for y in range(h)]


def png(w, h, shape, colour, word):
    fill = rgba(colour)
    ink = text_colour(fill)
    mask = word_mask(word, w, h) if word else None
    raw = bytearray()
    for y in range(h):
        raw.append(0)
        for x in range(w):
            if not inside(shape, x, y, w, h):
                raw += b'\0\0\0\0'
                continue
            a = mask[y][x] / 255.0 if mask else 0.0
            raw += bytes(round(f * (1 - a) + i * a) for f, i in zip(fill[:3], ink)) + fill[3:]

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(bytes(raw), 9)) + chunk(b'IEND', b''))


def main():
    os.makedirs(DRAWABLES, exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)
    for name, (w, h, shape, colour, word) in IMAGES.items():
        with open(os.path.join(DRAWABLES, name + '.png'), 'wb') as out:
            out.write(png(w * SCALE, h * SCALE, shape, colour, word))
    for name, (w, h, shape, colour, word) in ASSET_IMAGES.items():
        with open(os.path.join(ASSETS, name), 'wb') as out:
            out.write(png(w, h, shape, colour, word))
    print('%d drawables, %d assets' % (len(IMAGES), len(ASSET_IMAGES)))


if __name__ == '__main__':
    main()
