/*
 * Garrison dialog with three tabs, bank, tech and research, each a sub-view switched by its own
 * button. setMode records the tab, hides the other two sub-views and highlights the active button.
 * setMode never shows the chosen sub-view itself; update refreshes only that tab's sub-view from
 * the current garrison. If no garrison is loaded, update hides the whole dialog.
 */
package mitetor;

import android.view.View;

import mitetor.library.GarrisonEntity;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class GarrisonDialog extends GameDialog {
    //region Members
    private final GarrisonBankDialog _bankDialog;
    private final GarrisonTechDialog _techDialog;
    private final GarrisonResearchDialog _researchDialog;
    private final View _bankButton;
    private final View _techButton;
    private final View _researchButton;
    /**
     * Holds BANK, TECH or RESEARCH and selects which sub-view update refreshes.
     */
    private byte _mode;

    private static final byte BANK = 0;
    private static final byte TECH = 1;
    private static final byte RESEARCH = 2;
    //endregion

    //region Constructor
    public GarrisonDialog(GameActivity parent) {
        super(parent, R.id.garrisondialog);

        _bankDialog = new GarrisonBankDialog(parent, Layout.findViewById(R.id.banklayout));
        _researchDialog = new GarrisonResearchDialog(parent, Layout.findViewById(R.id.researchlayout));
        _techDialog = new GarrisonTechDialog(parent, Layout.findViewById(R.id.techlayout));
        _bankButton = Layout.findViewById(R.id.bankbutton);
        _techButton = Layout.findViewById(R.id.techbutton);
        _researchButton = Layout.findViewById(R.id.researchbutton);

        _bankButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { setMode(BANK); Sound.beep(); }});
        _techButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { setMode(TECH); Sound.beep(); }});
        _researchButton.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { setMode(RESEARCH); Sound.beep(); }});

        // Starts on the bank tab, which hides the tech and research views.
        setMode(BANK);
    }
    //endregion

    //region GarrisonDialog:Methods
    private final void setMode(byte mode) {
        _mode = mode;
        switch(_mode) {
            case BANK:
                _techDialog.hide();
                _researchDialog.hide();
                break;
            case TECH:
                _researchDialog.hide();
                _bankDialog.hide();
                break;
            case RESEARCH:
                _techDialog.hide();
                _bankDialog.hide();
                break;
        }
        // The active tab button gets frame_black_up, and the other two get frame_box.
        setViewBackground(_bankButton, (_mode == BANK) ? R.drawable.frame_black_up : R.drawable.frame_box);
        setViewBackground(_techButton, (_mode == TECH) ? R.drawable.frame_black_up : R.drawable.frame_box);
        setViewBackground(_researchButton, (_mode == RESEARCH) ? R.drawable.frame_black_up : R.drawable.frame_box);
    }
    //endregion

    //region GameDialog:Implementation
    @Override
    public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
        // The garrison is looked up on every update, so the dialog follows the current entity set.
        GarrisonEntity garrison = Game.State.getGarrison();
        if (garrison != null) {
            switch (_mode) {
                case BANK:
                    _bankDialog.update(myPlayer, garrison);
                    break;
                case TECH:
                    // The tech view gets the corp tech that GameState stamped on the garrison,
                    // plus the garrison's level.
                    _techDialog.update(garrison.RealTech, garrison.Level);
                    break;
                case RESEARCH:
                    _researchDialog.update(myShip, garrison);
                    break;
            }
        }
        else {
            // With no garrison loaded, the dialog closes itself instead of showing stale data.
            hide();
        }
    }
    //endregion
}
