/*
 * Container entity holding two fixed int amounts, Credits then BlackDollars. Both are written
 * after the base entity fields and read back in that order, adding 8 bytes, and getName always
 * returns "Credit Container".
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class CargoMoneyEntity extends Entity {
	
	public final int Credits;
	public final int BlackDollars;
	
	public CargoMoneyEntity(final int id, final int credits, final int blackDollars) {
		super(Entity.CARGO_MONEY, id);
		Credits = credits;
		BlackDollars = blackDollars;
	}
	
	public CargoMoneyEntity(final ByteBuffer input) {
		super(Entity.CARGO_MONEY, input);
		Credits = input.getInt();
		BlackDollars = input.getInt();
	}
	
	@Override
	public final void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		output.putInt(Credits);
		output.putInt(BlackDollars);
	}
	
	@Override
	public final String getName() { return "Credit Container"; }
		
}
