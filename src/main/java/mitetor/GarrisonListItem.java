/*
 * List row for a garrison, built either from a live GarrisonEntity or from corp data alone as an
 * echo row. Both paths set a title from StringUtility.NUMERALS indexed by level, coloured by
 * relation, and a subtitle with the corp name. A tap closes other dialogs and opens the garrison
 * dialog; a long press either does the same or toggles an attack, depending on the entity's
 * relation.
 */
package mitetor;

import mitetor.library.Entity;
import mitetor.library.GarrisonEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

public class GarrisonListItem extends CombatEntityListItem {
    protected GarrisonListItem(GameActivity parent) {
        super(parent, R.layout.majorentitylistitem);
        setIcon(R.drawable.icon_garrison);
    }

    public final void show(ClientCorp corp) {
        // An echo row has no entity, so the level comes from the corp and the relation is passed
        // as 0.
        super.showEcho();
        set(corp.GarrisonLevel, (byte) 0, corp);
    }
    public final void show(GarrisonEntity garrison) {
        super.show(garrison);
        // getCorp creates a placeholder for an unknown corp ID and returns null only for
        // Short.MIN_VALUE.
        ClientCorp corp = Game.State.getCorp(garrison.RealCorpID);
        set(garrison.Level, garrison.Relation, corp);
    }
    private final void set(byte garrisonLevel, byte relationship, ClientCorp corp) {
        // garrisonLevel indexes NUMERALS directly, so it must lie within that array's range.
        setTitle("Garrison " + StringUtility.NUMERALS[garrisonLevel], RelationshipType.getColor(relationship));
        // A missing corp is shown as < ? >.
        setSubTitle((corp == null) ? "< ? >" : ("<" + corp.Name + ">"));
    }
    @Override protected void onClick(Entity entity) {
        // The other dialogs are hidden first, so only the garrison dialog is shown.
        Parent.Dialogs.hideDialogs(null);
        Parent.Dialogs.Garrison.show();
    }
    @Override protected void onLongClick(Entity entity) {
        // relations 1 to 3 open the dialog, all others toggle an attack
        switch(entity.Relation) {
            case RelationshipType.NONE:
            case RelationshipType.SELF:
            case RelationshipType.ALLY:
                onClick(entity);
                break;
            default:
                Game.toggleAttack(entity.ID);
                break;
        }
    }
}
